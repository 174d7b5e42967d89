/*
 * Response for the active orders list. It inherits the shared status fields from ResponceCommon
 * and maps "activeOrders" to a list of Order entries.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceActiveOrderList extends ResponceCommon {

    /**
     * Null when "activeOrders" is absent.
     */
    @SerializedName("activeOrders")
    private List<Order> responcedetails;

    public List<Order> getResponcedetails() {
        return responcedetails;
    }

    /**
     * Each entry pairs the "Order" header with its "OrderDetail" line items.
     */
    public class Order {
        @SerializedName("Order")
        private OrderDetailsData orderDetailsData;
        @SerializedName("OrderDetail")
        private List<OrderAmountData> orderDetailsAmount;

        public List<OrderAmountData> getOrderDetailsAmount() {
            return orderDetailsAmount;
        }

        public OrderDetailsData getOrderDetailsData() {
            return orderDetailsData;
        }

    }
}
