/*
 * Serializable Gson-mapped city with an id and a name; name defaults to "" when its key is absent,
 * id to null.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityData implements Serializable
{

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name="";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


}
