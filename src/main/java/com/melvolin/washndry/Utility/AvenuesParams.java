/*
 * Collects the request parameter names used when starting a payment transaction, plus fixed values
 * for the access code, merchant id and currency. Callers use the name constants as keys and the
 * value constants as the matching values.
 */
package com.melvolin.washndry.Utility;

public class AvenuesParams {

    public static final String ACCESS_CODE = "access_code";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String ORDER_ID = "order_id";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String CANCEL_URL = "cancel_url";
    public static final String RSA_KEY_URL = "rsa_key_url";
    public static final String CURRENCY = "currency";
    public static final String AMOUNT = "amount";
    public static final String COMMAND = "command";
    public static final String ENC_VAL = "enc_val";
    public static final String ACCESS_CODE_VALUE = "YOUR_ACCESS_CODE";
    public static final String MERCHANT_ID_VALUE = "YOUR_MERCHANT_ID";
    public static final String CURRENCY_VALUE = "INR";

}
