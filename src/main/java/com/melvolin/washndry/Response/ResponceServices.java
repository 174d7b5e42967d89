/*
 * Services list response: ResponceCommon fields plus a "services" list, each entry wrapping one
 * ServiceData under the "Service" key.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceServices extends ResponceCommon
{

    @SerializedName("services")
    private List<Service> responcedetails;

    public List<Service> getResponcedetails() {
        return responcedetails;
    }

    public class Service {
        @SerializedName("Service")
        private ServiceData service;


        public ServiceData getService() {
            return service;
        }


    }

}
