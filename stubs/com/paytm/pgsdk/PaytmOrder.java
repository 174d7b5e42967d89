/*
 * Plain stand-in for the unavailable Paytm payment SDK. Here an order only holds the request
 * parameters it was made with; no payment is ever made.
 */
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {

    private final Map<String, String> requestParams;

    public PaytmOrder(Map<String, String> requestParams) {
        this.requestParams = new HashMap<String, String>(requestParams);
    }
}
