/*
 * Response for all orders. "allOrders" lists entries that each wrap only the "Order" header,
 * without the line items that ResponceActiveOrderList entries carry.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceOrderList extends ResponceCommon
{

    @SerializedName("allOrders")
    private List<Order> responcedetails;

    public List<Order> getResponcedetails() {
        return responcedetails;
    }

    public class Order {
        @SerializedName("Order")
        private OrderDetailsData orderDetailsData;


        public OrderDetailsData getOrderDetailsData() {
            return orderDetailsData;
        }


    }


}
