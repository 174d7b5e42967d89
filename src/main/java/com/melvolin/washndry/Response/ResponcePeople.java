/*
 * Standalone response not based on ResponceCommon: a "STATUS" string and a "people" list of
 * PeopleData, both null when absent.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponcePeople {

    @SerializedName("STATUS")
    public String status;

    public String getStatus() {
        return status;
    }



    @SerializedName("people")
    private List<PeopleData> responcedetails;

    public List<PeopleData> getResponcedetails() {
        return responcedetails;
    }

}
