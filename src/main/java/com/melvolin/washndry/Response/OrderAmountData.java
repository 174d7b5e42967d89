/*
 * Gson-mapped order line: an id, a quantity kept as a string, and an amount parsed as an int that
 * is 0 if absent.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class OrderAmountData {

    @SerializedName("amount")
    private int amount;
    @SerializedName("id")
    private String id;
    @SerializedName("quantity")
    private String quantity;

    public String getQuantity() {
        return quantity;
    }
    public int getAmount() {
        return amount;
    }
    public String getId() {
        return id;
    }
}
