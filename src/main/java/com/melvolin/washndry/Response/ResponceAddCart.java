/*
 * Response for adding to the cart: ResponceCommon fields plus a "products" list. Each entry holds
 * a "Product" object and its "ProductServiceRate" object.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceAddCart extends ResponceCommon
{
    @SerializedName("products")
    private List<Product> responcedetails;

    public List<Product> getResponcedetails() {
        return responcedetails;
    }

    public class Product {
        @SerializedName("Product")
        private ProductData product;
        /**
         * The rate is parsed into the same ProductData type as the product itself.
         */
        @SerializedName("ProductServiceRate")
        private ProductData productrate;


        public ProductData getProductRate() {
            return productrate;
        }
        public ProductData getProduct() {
            return product;
        }


    }

}
