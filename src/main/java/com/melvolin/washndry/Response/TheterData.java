/*
 * Holds one record of a server response that Gson fills field by field, using each @SerializedName
 * key rather than the Java field name, while the getters and setters read or replace those values.
 * Every field is a String, so a value such as ratings arrives as text. A key that is missing from
 * the JSON leaves its field null.
 */
package com.melvolin.washndry.Response;

import com.google.gson.annotations.SerializedName;

public class TheterData {
    /**
     * Gson fills thetername from the JSON key "company-id", so getThetername returns the value
     * sent under that key.
     */
    @SerializedName("company-id")
    private String thetername;
    /**
     * theterimage is read from the key "user-name", and theterstar below from "first-name".
     */
    @SerializedName("user-name")
    private String theterimage;
    @SerializedName("first-name")
    private String theterstar;
    /**
     * ratings is read from the key "last-name".
     */
    @SerializedName("last-name")
    private String ratings;
    @SerializedName("instreted")
    private String instreted;


    @SerializedName("therterlocation")
    private String therterlocation;
    @SerializedName("movietiming")
    private String movietiming;


    public String getThetername() {
        return thetername;
    }

    public String getTheterimage() {
        return theterimage;
    }

    public void setTheterimage(String theterimage) {
        this.theterimage = theterimage;
    }

    public void setThetername(String thetername) {
        this.thetername = thetername;
    }

    public String getTheterstar() {
        return theterstar;
    }

    public void setTheterstar(String theterstar) {
        this.theterstar = theterstar;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getInstreted() {
        return instreted;
    }

    public void setInstreted(String instreted) {
        this.instreted = instreted;
    }

    public String getTherterlocation() {
        return therterlocation;
    }

    public void setTherterlocation(String therterlocation) {
        this.therterlocation = therterlocation;
    }

    public String getMovietiming() {
        return movietiming;
    }

    public void setMovietiming(String movietiming) {
        this.movietiming = movietiming;
    }
}
