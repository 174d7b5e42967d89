/*
 * Login response: ResponceCommon fields plus a "people" list of PeopleData, null when the key is
 * absent.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceLogin extends ResponceCommon {

    @SerializedName("people")
    private List<PeopleData> responcedetails;

    public List<PeopleData> getResponcedetails() {
        return responcedetails;
    }

}
