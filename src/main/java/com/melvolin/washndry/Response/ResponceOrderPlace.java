/*
 * Response after placing an order. The order id may arrive under "Order ID" or "order_id", and
 * each is bound to its own field.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class ResponceOrderPlace extends ResponceCommon
{

    @SerializedName("Order ID")
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    @SerializedName("order_id")
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
