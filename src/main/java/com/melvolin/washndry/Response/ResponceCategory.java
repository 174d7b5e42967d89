/*
 * Category list response: ResponceCommon fields plus a "categories" list, each entry wrapping one
 * CategoryData under the "Category" key.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceCategory extends ResponceCommon {

    @SerializedName("categories")
    private List<Category> responcedetails;

    public List<Category> getResponcedetails() {
        return responcedetails;
    }

    public class Category {
        @SerializedName("Category")
        private CategoryData category;


        public CategoryData getCategory() {
            return category;
        }


    }



}
