/*
 * Cart contents response. Totals arrive as strings: totalAmount and amount default to "0", while
 * gst and totalItems default to "". "pInCart" lists each product with its ProductData, rate,
 * ServiceData and Cart rows. "cart_meta" wraps a CartRaw holding free-text notes.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceCart extends ResponceCommon {

    /**
     * If the payload lacks totalAmount, getTotalamount() returns "0", which Integer.parseInt
     * accepts. A missing gst or totalItems returns "", which it rejects.
     */
    @SerializedName("totalAmount")
    private String totalamount="0";
    @SerializedName("gst")
    private String gst="";

    public String getGst() {
        return gst;
    }

    @SerializedName("amount")
    private String amount="0";

    @SerializedName("totalItems")
    private String totalitems="";
    @SerializedName("cart_meta")
    private CartMeta cartmeta;
    public CartMeta getCartmeta() { return cartmeta; }


    public String getTotalamount() {
        return totalamount;
    }

    public String getTotalitems() {
        return totalitems;
    }

    public String getAmount() {
        return amount;
    }


    @SerializedName("pInCart")
    private List<Product> responcedetails;

    public List<Product> getResponcedetails() {
        return responcedetails;
    }

    public class Product {
        @SerializedName("Product")
        private ProductData product;
        @SerializedName("ProductServiceRate")
        private ProductData productrate;
        @SerializedName("Service")
        private ServiceData service;
        /**
         * Kept as a list, so one product can map to several Cart rows, each with its own id and
         * quantity.
         */
        @SerializedName("Cart")
        private List<Cart> cart;

        public ProductData getProductRate() {
            return productrate;
        }
        public ProductData getProduct() {
            return product;
        }
        public ServiceData getService() {
            return service;
        }

        public List<Cart> getCart() {
            return cart;
        }

    }
    public class Cart {
        @SerializedName("id")
        private String id;
        /**
         * Quantity is parsed as an int, unlike the string quantities in the order classes.
         */
        @SerializedName("quantity")
        private int quantity=0;

        public String getId() {
            return id;
        }

        public int getQuantity() {
            return quantity;
        }
    }



    public class CartMeta {

        /**
         * Notes are reached as getCartmeta().getCardraw().getNotes(); cartmeta is null when
         * cart_meta is absent.
         */
        @SerializedName("CartRaw")
        private CartRaw cardraw;

        public CartRaw getCardraw() {
            return cardraw;
        }

    }
    public class CartRaw {
        @SerializedName("notes")
        private String notes="";

        public String getNotes() {
            return notes;
        }
    }

}
