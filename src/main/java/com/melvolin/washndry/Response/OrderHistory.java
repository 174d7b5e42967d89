/*
 * Gson-mapped line of a past order, naming its product, service and category, with its image,
 * quantity and amount kept as strings.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class OrderHistory {

    @SerializedName("order_id")
    private String order_id;
    @SerializedName("image_name")
    private String imagename;
    /**
     * amount, quantity and the three name fields default to "" when absent, while order_id and
     * image_name default to null.
     */
    @SerializedName("amount")
    private String amount="";
    @SerializedName("quantity")
    private String quantity="";

    public String getAmount() {
        return amount;
    }

    @SerializedName("service_name")
    private String service_name="";
    @SerializedName("product_name")
    private String product_name="";
    @SerializedName("category_name")
    private String category_name="";

    public String getImagename() {
        return imagename;
    }

    public String getService_name() {
        return service_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getQuantity() {
        return quantity;
    }
}
