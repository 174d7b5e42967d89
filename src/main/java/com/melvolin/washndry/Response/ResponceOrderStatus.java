/*
 * Order status response: "order" is a single object, not a list, wrapping the "Order" header. Read
 * it as getResponcedetails().getorderDetailsData().
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class ResponceOrderStatus extends ResponceCommon
{
    @SerializedName("order")
    private Order responcedetails;

    public Order getResponcedetails() {
        return responcedetails;
    }

    public class Order {
        @SerializedName("Order")
        private OrderDetailsData orderDetailsData;


        public OrderDetailsData getorderDetailsData() {
            return orderDetailsData;
        }


    }

}
