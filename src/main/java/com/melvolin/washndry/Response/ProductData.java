package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a Product and of a ProductServiceRate. From a rate only id and rate are read; the
 * fragments copy them onto the product (as rate and serviceid), together with the service name.
 * String fields start as empty and quantity as 0, so a missing key reads as "" or 0.
 */
public class ProductData {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("image_name")
    private String imagename = "";
    /**
     * An integer string such as "40"; the cart multiplies it by the quantity.
     */
    @SerializedName("rate")
    private String rate = "";
    @SerializedName("quantity")
    private int quantity = 0;
    /**
     * The fragments overwrite it with the ProductServiceRate id, which the add-to-cart request
     * names.
     */
    @SerializedName("service_id")
    private String serviceid = "";
    @SerializedName("service_name")
    private String servicename = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagename() {
        return imagename;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }
}
