/*
 * Response carrying one order header from the "order" key, parsed as OrderDetailsData.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class ResponceOrder extends ResponceCommon
{
    @SerializedName("order")
    private OrderDetailsData responcedetails;

    public OrderDetailsData getResponcedetails() {
        return responcedetails;
    }

}
