/*
 * Gson-mapped address record: each field is filled from the JSON key in its annotation. The String
 * fields start as empty strings, so a key missing from the payload reads as "" rather than null.
 * It implements Serializable, as do its nested State and City wrappers, so an instance can pass
 * through Java serialization.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressData implements Serializable
{

    @SerializedName("id")
    private String id="";
    @SerializedName("locality")
    private String locality="";
    @SerializedName("flat_no")
    private String flat_no="";
    @SerializedName("pincode")
    private String pincode="";
    @SerializedName("landmark")
    private String landmark="";
    @SerializedName("address_type")
    private String address_type="";
    @SerializedName("state_id")
    private String state_id="";
    @SerializedName("city_id")
    private String city_id="";
    @SerializedName("title")
    private String title="";
    @SerializedName("name")
    private String name="";
    /**
     * The JSON key is mobile_no, while the field and getter use mobileno.
     */
    @SerializedName("mobile_no")
    private String mobileno="";
    /**
     * state and city have no default and stay null when the payload lacks them. Each wraps one
     * more level, so a state name is reached as getState().getState().getName().
     */
    @SerializedName("state")
    private State state;
    @SerializedName("city")
    private City city;
    /**
     * Coordinates are kept as strings; parse them before any numeric use.
     */
    @SerializedName("latitude")
    private String latitude="";
    @SerializedName("longitude")
    private String longitude="";

    /**
     * No annotation and no initial value: these start null unless set through their setters.
     */
    private String state_name,city_name;

    public State getState() {
        return state;
    }
    public City getCity() {
        return city;
    }
    public String getLatitude() {
        return latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public String getState_name() {
        return state_name;
    }
    public void setState_name(String state_name) {
        this.state_name = state_name;
    }
    public String getCity_name() {
        return city_name;
    }
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getMobileno() {
        return mobileno;
    }
    public String getLocality() {
        return locality;
    }
    public String getFlat_no() {
        return flat_no;
    }
    public String getPincode() {
        return pincode;
    }
    public String getLandmark() {
        return landmark;
    }
    public String getAddress_type() {
        return address_type;
    }
    public String getState_id() {
        return state_id;
    }
    public String getCity_id() {
        return city_id;
    }
    public String getTitle() {
        return title;
    }
    /**
     * Wrapper whose single field comes from the nested "State" key, matching JSON shaped like
     * {"state":{"State":{...}}}.
     */
    public class State implements Serializable {
        @SerializedName("State")
        private StateData state;
        public StateData getState() {
            return state;
        }
    }
    /**
     * Same nesting as State: {"city":{"City":{...}}}.
     */
    public class City implements Serializable {
        @SerializedName("City")
        private CityData city;

        public CityData getCity() {
            return city;
        }
    }
}
