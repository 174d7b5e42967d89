/*
 * Response listing saved addresses. Each "address" entry holds sibling "Address", "State" and
 * "City" objects, so here state and city sit beside the address rather than inside it.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceAddress extends ResponceCommon
{

    /**
     * Null when the key is absent; check before iterating.
     */
    @SerializedName("address")
    private List<Address> responcedetails;

    public List<Address> getResponcedetails() {
        return responcedetails;
    }

    public class Address {

        @SerializedName("Address")
        private AddressData address;
        @SerializedName("State")
        private StateData state;

        @SerializedName("City")
        private CityData city;

        public AddressData getAddress() {
            return address;
        }
        public StateData getState() {
            return state;
        }
        public CityData getCity() {
            return city;
        }
    }

}
