/*
 * Gson-mapped customer profile. name, profile_picture, email and mobile stay null when their keys
 * are missing. gender, dob, membership badge and referral code default to "", and loyalty points
 * default to 0.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class CustomerData {


    @SerializedName("name")
    private String name;
    @SerializedName("profile_picture")
    private String profile_picture;
    /**
     * Filled from the email_address key.
     */
    @SerializedName("email_address")
    private String emailaddress;
    @SerializedName("mobile_no")
    private String mobileno;
    @SerializedName("gender")
    private String gender="";
    @SerializedName("dob")
    private String dob="";
    @SerializedName("membership_badge")
    private String membership_badge="";
    /**
     * Parsed as an int, so a non-numeric value in the JSON makes Gson throw during parsing.
     */
    @SerializedName("loyalty_points")
    private int loyalty_points=0;

    public String getReferal_code() {
        return referal_code;
    }

    /**
     * The JSON key is referral_code; the field and getter spell it referal_code.
     */
    @SerializedName("referral_code")
    private String referal_code="";

    public String getMembership_badge() {
        return membership_badge;
    }

    public int getLoyalty_points() {
        return loyalty_points;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getName() {
        return name;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getEmailaddress() {
        return emailaddress;
    }

    public String getMobileno() {
        return mobileno;
    }
}
