/*
 * Single order detail response. "order" holds the order header together with its delivery address.
 * "orderDetails" lists the order's items, each wrapped under "VorderDetail" as an OrderHistory.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceOrderDetail  extends ResponceCommon
{

    @SerializedName("orderDetails")
    private List<Cart> cartList;

    @SerializedName("order")
    private OrderData orderData;

    /**
     * Getters here start in lower case (getorderData, getcartList), unlike the other response
     * classes.
     */
    public OrderData getorderData() {
        return orderData;
    }
    public List<Cart> getcartList() {
        return cartList;
    }


    public class Cart {
        @SerializedName("VorderDetail")
        private OrderHistory vorOrderDetail;


        public OrderHistory getvorOrderDetail() {
            return vorOrderDetail;
        }


    }


    public class OrderData {
        @SerializedName("Order")
        private OrderDetailsData orderDetailsData;
        @SerializedName("Address")
        private AddressData address;


        public AddressData getAddress() {
            return address;
        }
        public OrderDetailsData getOrderDetailsData() {
            return orderDetailsData;


        }
    }
}
