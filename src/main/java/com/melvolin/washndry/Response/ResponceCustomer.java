/*
 * Customer profile response: "customer" wraps the profile under "Customer" and a list of saved
 * addresses under "Address", each an AddressData.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponceCustomer extends ResponceCommon
{

    @SerializedName("customer")
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }



    public class Customer {
        @SerializedName("Customer")
        private CustomerData customerData;


        /**
         * Named getGetAddress because the field is getAddress; returns null if the "Address" key
         * is absent.
         */
        public List<AddressData> getGetAddress() {
            return getAddress;
        }

        @SerializedName("Address")
        private List<AddressData> getAddress;


        public CustomerData getCustomerData() {
            return customerData;
        }


    }

}
