/*
 * Holds the server endpoint addresses, payment settings and the key strings for JSON fields and
 * request parameters as static constants, so activities build requests and read replies from one
 * place. Most endpoints are PROJECTBASE_URL plus a path, joined when the class loads, so changing
 * the base moves all of them together. Activities pass these URLs to
 * SuperwashApplication.makeVolleyRequest with a parameter map keyed by the *_PARAM names.
 * CreateAccountActivity also reuses MOBILE_PARAM and ALREADY_PARAM as Intent extra keys.
 */
package com.melvolin.washndry.API;

public class API {

    /**
     * Root that the endpoint paths below are appended to. It ends in a slash, so each path is
     * written without a leading one: PROJECTBASE_URL + "customers/login" gives the base followed
     * directly by customers/login.
     */
    public static final String PROJECTBASE_URL = "https://laundry-app.example/";

    public static final String LOGIN_URL = PROJECTBASE_URL + "customers/login";

    public static final String VERIFICATION_URL = PROJECTBASE_URL + "customers/verification";

    /**
     * CreateAccountActivity posts email_address, password, name and mobile_no here, and adds
     * referral_code only when that field is filled in.
     */
    public static final String SIGNUP_URL = PROJECTBASE_URL + "customers/register";

    /**
     * ForgotActivity posts only the email_address parameter to this endpoint.
     */
    public static final String FORGOT_URL = PROJECTBASE_URL + "customers/forget_password";



    public static final String GET_CITIES_URL = PROJECTBASE_URL + "cities/getList";

    public static final String GET_STATES_URL = PROJECTBASE_URL + "states/getList";

    public static final String GET_ADDRESS_URL = PROJECTBASE_URL + "addresses/getAaddress";

    public static final String ADDRESS_ADD_URL = PROJECTBASE_URL + "addresses/add";

    /**
     * Unlike ADDRESS_ADD_URL, this URL and ADDRESS_DELETE_URL end in a slash, so any string
     * concatenated onto them becomes a further path segment under edit/ or delete/.
     */
    public static final String ADDRESS_EDIT_URL = PROJECTBASE_URL + "addresses/edit/";

    public static final String ADDRESS_DELETE_URL = PROJECTBASE_URL + "addresses/delete/";

    public static final String UPDATEPROFILE_URL = PROJECTBASE_URL + "customers/updateProfile";

    public static final String CHANGEPASSWORD_URL = PROJECTBASE_URL + "customers/changePassword";

    public static final String GET_PROFILE_URL = PROJECTBASE_URL + "customers/loggedInCustomer";



    public static final String CATEGORY_URL = PROJECTBASE_URL+"categories/getAll";

    public static final String SERVICE_URL = PROJECTBASE_URL + "services/getAll";

    public static final String PRODUCT_URL = PROJECTBASE_URL + "product_service_rates/getProducts";

    public static final String CARTLIST_URL = PROJECTBASE_URL + "carts/view";

    /**
     * Ends in a slash like the edit and delete URLs, so appended text lands under addToCart/.
     */
    public static final String ADDCARD_URL = PROJECTBASE_URL + "product_service_rates/addToCart/";

    public static final String UPDATE_CART_URL = PROJECTBASE_URL + "carts/update_data";


    public static final String BANNER_URL = PROJECTBASE_URL + "banners/getAll";

    public static final String ORDERPLACE_URL = PROJECTBASE_URL + "orders/place_order";

    public static final String ADDCOUPON_URL = PROJECTBASE_URL + "customers/addCoupon";


    public static final String CCAVENUE_REQUEST_VALUE = PROJECTBASE_URL + "orders/ccavResponseHandler";

    public static final String CCAVENUE_RESPONSE_VALUE = PROJECTBASE_URL + "orders/ccavResponseHandler";

    public static final String GETRSA_URL = PROJECTBASE_URL + "orders/get_rsa";


    public static final String UPDATEORDER_URL = PROJECTBASE_URL + "orders/update_order";

    public static final String RESCHEDULEORDER_URL = PROJECTBASE_URL + "orders/rescheduleOrder";

    public static final String CANCELORDER_URL = PROJECTBASE_URL + "orders/cancel_order";



    public static final String GET_ALLORDER_URL = PROJECTBASE_URL + "orders/getAllOrders";


    public static final String GET_ACTIVEORDER_URL = PROJECTBASE_URL + "orders/getActiveOrders";


    /**
     * Trailing slash again: the value appended by a caller becomes the last path segment.
     */
    public static final String GET_ORDERSTATUS_URL = PROJECTBASE_URL + "orders/getOrderStatus/";




    public static final String ORDERDETAIL_URL = PROJECTBASE_URL + "orders/getOrderDetail";

    public static final String GETORDER_URL = PROJECTBASE_URL + "orders/getOrder";


    public static final String RESEND_SMS_URL = PROJECTBASE_URL + "customers/resend_sms";


    public static final String CHECKSUM_URL = PROJECTBASE_URL + "orders/generate_checksum";


    /**
     * IMAGESTORAGE_URL is the upload/ subfolder of IMAGESTORAGEBASE_URL, so the same file name
     * appended to each resolves to a different folder.
     */
    public static final String IMAGESTORAGE_URL = PROJECTBASE_URL + "app/webroot/img/upload/";


    public static final String IMAGESTORAGEBASE_URL = PROJECTBASE_URL + "app/webroot/img/";

    /**
     * Not built on PROJECTBASE_URL. It ends in ORDER_ID=, so an order id concatenated directly
     * onto it becomes that query value.
     */
    public static final String PAYTMCALLBACK_VALUE = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";

    /**
     * These fixed payment settings are not derived from PROJECTBASE_URL, so changing the base
     * leaves them as they are.
     */
    public static final String WEBSITE = "APPPROD";//App Prod

    public static final String MID = "YOUR_MERCHANT_ID";

    public static final String CHANNEL_ID = "WAP";

    public static final String INDUSTRY_TYPE_ID = "Retail109";




    //Json Names
    public static final String COMPANY_ID_JSON = "company-id";

    /**
     * Key spellings mix hyphenated forms such as last-name with underscored ones such as
     * customer_id. JSON key lookups are exact, so each string must match the server reply
     * character for character.
     */
    public static final String LAST_NAME_JSON = "last-name";

    public static final String CUSTOMER_ID_JSON = "customer_id";

    public static final String AVATAR_URL_JSON = "avatar-url";

    /**
     * EMAILADDRESS_JSON is email_address with an underscore, while EMAIL_ADDRESS_JSON below is
     * email-address with a hyphen. They are two distinct keys despite nearly identical constant
     * names, and EMAIL_JSON is a third key, email_id.
     */
    public static final String EMAILADDRESS_JSON = "email_address";

    public static final String LAST_LOGIN_JSON = "last-login";

    public static final String TOKEN_JSON = "token";

    public static final String RESULT_JSON = "result";

    public static final String MSG_JSON = "msg";

    public static final String FIRST_NAME_JSON = "first-name";

    public static final String EMAIL_ADDRESS_JSON = "email-address";

    public static final String USER_NAME_JSON = "user-name";

    /**
     * Same string as MOBILE_PARAM, so the reply field and the request parameter share the name
     * mobile_no.
     */
    public static final String MOBILENO_JSON = "mobile_no";

    public static final String STATE_ID_JSON = "state_id";


    public static final String EMAIL_JSON = "email_id";


    public static final String CITY_ID_JSON = "city_id";

    public static final String ID_JSON = "id";

    public static final String DOB_JSON = "dob";

    public static final String CUSTOMER_JSON = "customer";

    public static final String FROMPROFILE_JSON = "fromprofile";

    public static final String ADDRESS_ID_JSON = "address_id";

    public static final String PRODUCT_NAME_JSON = "product_name";



    public static final String GENDER_JSON = "gender";




    public static final String PROFILE_PICTURE_JSON = "profile_picture";

    public static final String CATEGORIES_JSON ="categories";

    public static final String NAME_JSON = "name";

    public static final String SERVICES_JSON = "services";

    public static final String ISACTIVE_JSON = "is_active";

    public static final String IMAGENAME_JSON = "image_name";

    public static final String ADDRESSS_JSON ="address";

    public static final String COUPON_JSON ="coupon";


    public static final String IS_VERIFY_JSON = "is_verify";

    public static final String PRODUCTS_JSON = "products";

    public static final String TITLE_JSON ="title";

    public static final String CATEGORY_NAME_JSON = "category_name";

    public static final String RATE_JSON = "rate";


    public static final String SERVICEID_JSON = "service_id";

    public static final String SERVICE_NAME_JSON = "service_name";

    public static final String DESCRIPTION_JSON = "description";

    public static final String ADDRESS_TYPE_JSON = "address_type";

    public static final String PEOPLE_JSON = "people";

    public static final String LOCALITY_JSON = "locality";

    public static final String FLAT_NO_JSON = "flat_no";

    public static final String LANDMARK_JSON = "landmark";

    public static final String PINCODE_JSON = "pincode";


    public static final String CART_META_JSON = "cart_meta";

    /**
     * The camel-case totalAmount is a different key from TOTAL_AMOUNT_JSON, which is total_amount.
     */
    public static final String TOTALITEMS_JSON = "totalItems";

    public static final String TOTALAMOUNT_JSON = "totalAmount";

    /**
     * The key string is pInCart, which does not follow the constant's name, so search by the
     * string when tracing server fields.
     */
    public static final String INCART_JSON = "pInCart";


    public static final String ORDERDETAILS_JSON = "orderDetails";

    public static final String ALLORDERS_JSON = "allOrders";

    public static final String ALLACTIVEORDERS_JSON = "activeOrders";

    /**
     * Lower-case order here and capitalised Order in ORDER_JSON are separate keys, because JSON
     * keys are case-sensitive.
     */
    public static final String ORDERDATA_JSON = "order";



    public static final String CHECKSUM_JSON = "checkSum";


    /**
     * Upper-case STATUS, unlike the lower-case keys around it; lookups must keep that case.
     */
    public static final String STATUS_JSON = "STATUS";

    /**
     * Customer here and customer in CUSTOMER_JSON are different keys because of the case
     * difference.
     */
    public static final String CUSTOMERDATA_JSON = "Customer";


    public static final String ORDERID_JSON = "order_id";

    public static final String AMOUNT_JSON = "amount";

    public static final String NOTES_JSON = "notes";

    public static final String DELIVERY_DATE_JSON = "delivery_date";

    public static final String DELIVERY_TIME_JSON = "delivery_time";

    public static final String PICKUP_DATE_JSON = "pickup_date";

    public static final String PICKUP_TIME_JSON = "pickup_time";

    public static final String TOTAL_AMOUNT_JSON = "total_amount";

    public static final String GST_JSON = "gst";

    public static final String GST_AMT_JSON = "gst_amt";

    public static final String PAYMENT_STATUS_JSON = "payment_status";

    public static final String ORDER_STATUS_ID_JSON = "order_status_id";

    /**
     * This key contains a space and a capital letter, Order ID, and it must be matched exactly as
     * written.
     */
    public static final String ORDERPLACE_JSON = "Order ID";

    /**
     * The key string is response, not a name derived from RSA.
     */
    public static final String RSA_JSON = "response";


    /**
     * From here the keys are mostly capitalised names such as Cart, Order and Product. Each is
     * distinct from any lower-case key of the same word.
     */
    public static final String PRODUCTSERVICERATE_JSON = "ProductServiceRate";

    public static final String CART_JSON = "Cart";

    public static final String BANNERS_JSON = "banners";

    public static final String ADDRESS_JSON = "Address";

    public static final String SERVICE_JSON = "Service";

    public static final String UPDATEADDRESS_JSON = "UpdateAddress";


    public static final String PRODUCT_JSON = "Product";

    public static final String BANNER_JSON = "Banner";

    /**
     * City and state each come in two forms, lower-case city and state and capitalised City and
     * State, and these are four separate keys.
     */
    public static final String CITYDATA_JSON = "city";

    public static final String CITY_JSON = "City";


    public static final String STATEDATA_JSON = "state";

    public static final String STATE_JSON = "State";

    public static final String CATEGORY_JSON = "Category";

    public static final String CARTRAW_JSON = "CartRaw";

    public static final String ORDER_JSON = "Order";

    public static final String ORDERDETAIL_JSON = "OrderDetail";

    public static final String VORDERDETAIL_JSON = "VorderDetail";


    //Params


    public static final String MOBILE_PARAM = "mobile_no";

    /**
     * Request parameter names used as keys in the maps sent with requests. EMAIL_PARAM is
     * email_address, the same string as EMAILADDRESS_JSON.
     */
    public static final String EMAIL_PARAM = "email_address";

    public static final String NAME_PARAM = "name";

    public static final String PASSWORD_PARAM = "password";

    /**
     * The retype field is password2 and NEWPASSWORD_PARAM is password1, while
     * CURRENTPASSWORD_PARAM carries the existing password under its own key.
     */
    public static final String RETYPE_PASSWORD_PARAM = "password2";

    public static final String CURRENTPASSWORD_PARAM = "current_password";

    public static final String NEWPASSWORD_PARAM = "password1";

    public static final String LATITUDE_PARAM = "latitude";

    public static final String LONGITUDE_PARAM = "longitude";

    public static final String ISPAYMENT_PARAM = "is_payment";

    public static final String AMOUNT_PARAM = "amount";

    /**
     * CreateAccountActivity puts the string "1" under this key as an Intent extra, only when the
     * server reports the mobile number already exists but is unverified.
     */
    public static final String ALREADY_PARAM = "already";



    public static final String OTP_PARAM = "otp";

    /**
     * Signup sends this only when the referral field is non-empty.
     */
    public static final String REFERRAL_CODE_PARAM = "referral_code";

    public static final String QUANTITY_PARAM = "quantity";



    public static final String PAYMENTMODE_PARAM = "payment_mode";

    public static final String LOYALTY_POINTS_PARAM = "loyalty_points";

    public static final String REDEEMED_POINTS_PARAM = "redeemed_points";

    public static final String MEMBERSHIP_BADGE_PARAM = "membership_badge";



}
