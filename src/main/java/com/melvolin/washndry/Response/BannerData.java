/*
 * Gson-mapped banner record. All fields are strings with no defaults, so a key absent from the
 * JSON leaves its getter returning null.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class BannerData {

    @SerializedName("id")
    private String id;
    @SerializedName("image_name")
    private String imagename;
    /**
     * Filled from the "title" key, not "name".
     */
    @SerializedName("title")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * is_active arrives as a string, not a boolean.
     */
    @SerializedName("is_active")
    private String isactive;


    public String getId() {
        return id;
    }

    public String getImagename() {
        return imagename;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIsactive() {
        return isactive;
    }
}
