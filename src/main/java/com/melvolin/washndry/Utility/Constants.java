package com.melvolin.washndry.Utility;

public class Constants {
    /**
     * Used to join key/value pairs, e.g. "amount=100&currency=INR".
     */
    public static final String PARAMETER_SEP = "&";
    public static final String PARAMETER_EQUALS = "=";
    public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";

}
