package com.melvolin.washndry.Utility;

/**
 * Helpers for building the CCAvenue request.
 */
public class ServiceUtility {

    /**
     * Returns "" for null, else the value itself.
     */
    public static Object chkNull(Object value) {
        return value == null ? "" : value;
    }

    /**
     * Returns "key=value&", e.g. "amount=100&"; a null value adds nothing. Callers cut the last
     * separator off the joined string.
     */
    public static String addToPostParams(String paramKey, String paramValue) {
        if (paramValue == null) {
            return "";
        }
        return paramKey + Constants.PARAMETER_EQUALS + paramValue + Constants.PARAMETER_SEP;
    }
}
