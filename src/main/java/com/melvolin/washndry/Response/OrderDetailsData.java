/*
 * Gson-mapped order header holding ids, amount, GST, total, status, and pickup and delivery slots.
 * Every field is a string, so amounts must be parsed before any arithmetic.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class OrderDetailsData
{


    @SerializedName("id")
    private String id;
    @SerializedName("gst_amt")
    private String gst_amt;
    @SerializedName("amount")
    private String amount;
    @SerializedName("total_amount")
    private String total_amount;
    /**
     * Filled from order_status_id, so it holds a status id rather than a label. It defaults to ""
     * instead of null when the key is absent.
     */
    @SerializedName("order_status_id")
    private String order_status="";
    /**
     * Dates and times are separate strings in whatever format the server sends; nothing here
     * parses them.
     */
    @SerializedName("pickup_date")
    private String pickupdate;
    @SerializedName("delivery_date")
    private String deliverydate;
    @SerializedName("pickup_time")
    private String pickuptime;
    @SerializedName("delivery_time")
    private String deliverytime;

    public String getGst_amt() {
        return gst_amt;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getPickupdate() {
        return pickupdate;
    }

    public String getDeliverydate() {
        return deliverydate;
    }

    public String getPickuptime() {
        return pickuptime;
    }

    public String getDeliverytime() {
        return deliverytime;
    }
}
