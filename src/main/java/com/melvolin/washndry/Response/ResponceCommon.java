/*
 * Base of every Responce class here except ResponcePeople. Gson maps the shared top-level keys
 * (msg, result, token, checkSum, customer_id and others) into public fields, and each is also
 * exposed by a getter.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class ResponceCommon
{
    @SerializedName("msg")
    public String message;
    @SerializedName("email_id")
    public String email;
    @SerializedName("is_verify")
    public int is_verify;
    public int getIs_verify() {
        return is_verify;
    }
    @SerializedName("mobile_no")
    public String mobile;
    /**
     * result and is_verify are ints and stay 0 when their keys are absent.
     */
    @SerializedName("result")
    public int result;
    @SerializedName("token")
    public String token;
    /**
     * Filled from the "response" key. Like customer_id, it defaults to "" rather than null.
     */
    @SerializedName("response")
    public String rsa = "";
    @SerializedName("checkSum")
    public String checksum;
    @SerializedName("customer_id")
    public String customer_id = "";

    public String getCustomer_id() {
        return customer_id;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getRsa() {
        return rsa;
    }

    @SerializedName("name")
    public String name;
    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

}
