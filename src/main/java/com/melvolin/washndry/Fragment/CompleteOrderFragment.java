/*
 * Runs the checkout screen. It loads the customer's loyalty points, lets the user redeem them,
 * places the order and sends payment through cash on delivery, the Paytm SDK or the
 * WebViewActivity payment page, then reports the outcome to the server. Every server call goes
 * through SuperwashApplication.makeVolleyRequest with this fragment as listener, so every reply
 * lands in onResponse. onResponse picks the parser from requestTpe, which the most recent request
 * set. A reply that arrives after a later request has changed requestTpe is parsed as that later
 * kind. placeorderId stays empty until place_order succeeds, and its value decides whether the
 * order button creates an order or updates the existing one.
 */
package com.melvolin.washndry.Fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CCAvenue.WebViewActivity;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceCart;
import com.melvolin.washndry.Response.ResponceCommon;
import com.melvolin.washndry.Response.ResponceCustomer;
import com.melvolin.washndry.Response.ResponceOrderPlace;
import com.melvolin.washndry.databinding.FragmentCompleteorderBinding;
import com.android.volley.Request;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CompleteOrderFragment extends Fragment implements VolleyResponseListener {

    private AppCompatActivity appCompatActivity;
    private FragmentCompleteorderBinding binding;
    /**
     * requestTpe names the last request sent and is compared case-insensitively in onResponse.
     * points is filled only when the profile reply shows at least 50 loyalty points.
     */
    private String requestTpe = "", points = "";
    /**
     * Created in paymentGatway each time a Paytm payment starts.
     */
    PaytmPGService service = null;
    /**
     * Starts as "0", can be replaced by the "amount" argument and later by the cart total returned
     * from update_data; the checksum, RSA and both payment screens all read it.
     */
    String totalAmount = "0";
    /**
     * Empty until a place_order reply with result 1 is handled; after that every order-button
     * click updates this order instead of creating a new one.
     */
    String  placeorderId = "";
    String testChesum = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        // Posted on each resume, not only on creation, so the title is set again when the user
        // comes back to this screen.
        EventBus.getDefault().post(new TitleEvent("Complete Your Order"));
        super.onResume();
    }

    /**
     * Asks for the logged-in customer's profile; the "profile" branch of onResponse uses the reply
     * to label and enable the loyalty checkbox.
     */
    private void executeServerRequest() {
        requestTpe = "profile";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        // Joining with "" turns the stored token into a String, so a null value would be sent as
        // the text null.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, CompleteOrderFragment.this, "https://laundry-shop.example/customers/loggedInCustomer", params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached, because the fragment manager attaches the
        // returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_completeorder, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        // The checkbox stays disabled until the profile reply shows enough points to redeem.
        binding.checkboxPoint.setClickable(false);
        binding.checkboxPoint.setEnabled(false);
        SuperwashApplication.ReportAnalytics("Complete Order Screen","Init","View","load");
        // The amount argument is optional; without it totalAmount keeps "0" until a cart update
        // replaces it.
        if ((getArguments() != null) && (getArguments().containsKey("amount"))) {
            totalAmount = getArguments().getString("amount", "0");
        }
        // The footer bar and the next arrow both run the same order action.
        binding.linearFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction();
            }

        });
        binding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction();
            }

        });
        // CompoundButton toggles its checked state before the click listener runs, so isChecked
        // here is the new state. Checked sends "1" as redeemed_points and unchecked sends "0".
        binding.checkboxPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperwashApplication.ReportAnalytics("Complete Order Screen", "Click", "Button", "Loyality");
                if(binding.checkboxPoint.isChecked()){
                    executeServerRequestUpdate("1");
                }else{
                    executeServerRequestUpdate("0");
                }
            }

        });
        // Sent on every view creation, so the checkbox state always comes from a fresh profile.
        executeServerRequest();
        return binding.getRoot();
    }

    /**
     * The first click places a new order. Once placeorderId is set, for example after a cancelled
     * Paytm payment, a click calls update_order for that id instead, and its success reruns
     * orderSuccess. If no payment radio button is checked, nothing is sent.
     */
    private void clickAction(){
        SuperwashApplication.ReportAnalytics("Complete Order Screen", "Click", "Button", "Order Place");
        if(placeorderId.equalsIgnoreCase("")){
            if (binding.radioCOD.isChecked()) {
                executeServerRequestOrder("NO", "COD");
            } else if (binding.radioPaytm.isChecked()) {
                executeServerRequestOrder("NO", "PAYTM");
            } else if (binding.radioCC.isChecked()) {
                executeServerRequestOrder("NO", "CCAVENUE");
            }
        }else{
            if (binding.radioCOD.isChecked()) {
                executeServerRequestOrderFinalUpdate("NO", "COD",placeorderId,"");
            } else if (binding.radioPaytm.isChecked()) {
                executeServerRequestOrderFinalUpdate("NO", "PAYTM",placeorderId,"");
            } else if (binding.radioCC.isChecked()) {
                executeServerRequestOrderFinalUpdate("NO", "CCAVENUE",placeorderId,"");
            }
        }
    }

    /**
     * Asks the server for the Paytm checksum over the amount and the placed order id, so it must
     * run after placeorderId is set. The "checksum" reply branch passes the result to
     * paymentGatway.
     */
    private void getChecksum(String amount) {
        requestTpe = "checksum";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String > params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("amount", amount);
        params.put("order_id", placeorderId);
        params.put("email_address", SharePrefrenceCodeBase.getInstance().getPrefrenceString("email_id"));
        params.put("mobile_no", SharePrefrenceCodeBase.getInstance().getPrefrenceString("mobile_no"));
        params.put("customer_id", SharePrefrenceCodeBase.getInstance().getPrefrenceString("customer_id"));

        SuperwashApplication.makeVolleyRequest(Request.Method.POST, CompleteOrderFragment.this, "https://laundry-shop.example/orders/generate_checksum", params);
    }

    /**
     * Same inputs as getChecksum, but the "rsa" reply branch hands the returned value to ccAvenue
     * to open the payment page.
     */
    private void getRSA(String amount) {
        requestTpe = "rsa";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String,String> params = new HashMap<String, String>();
        params.put("token", ""+SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("amount", amount);
        params.put("order_id", placeorderId);
        params.put("email_address", SharePrefrenceCodeBase.getInstance().getPrefrenceString("email_id"));
        params.put("mobile_no", SharePrefrenceCodeBase.getInstance().getPrefrenceString("mobile_no"));
        params.put("customer_id", SharePrefrenceCodeBase.getInstance().getPrefrenceString("customer_id"));

        SuperwashApplication.makeVolleyRequest(Request.Method.POST, CompleteOrderFragment.this,"https://laundry-shop.example/orders/get_rsa",params);
    }


    /**
     * Request code 101 is what onActivityResult matches to pick up this screen's result. The
     * redirect and cancel URLs point at the same server handler.
     */
    private void ccAvenue(String rsa) {
        //Start an activity for result
        Intent intent = new Intent(appCompatActivity, WebViewActivity.class);
        intent.putExtra("access_code", "YOUR_CCAVENUE_ACCESS_CODE");
        intent.putExtra("merchant_id", "YOUR_CCAVENUE_MERCHANT_ID");
        intent.putExtra("currency", "INR");
        intent.putExtra("amount", totalAmount);
        intent.putExtra("redirect_url", "https://laundry-shop.example/orders/ccavResponseHandler");
        intent.putExtra("cancel_url", "https://laundry-shop.example/orders/ccavResponseHandler");
        intent.putExtra("rsa_key_url", rsa);
        intent.putExtra("order_id", placeorderId);
        startActivityForResult(intent, 101);

    }

    /**
     * The checksum was requested with this same placeorderId and totalAmount, so changing either
     * between the two calls sends values the checksum was not built from.
     */
    private void paymentGatway(String checksum){
        //Creating an paytm service
        service = PaytmPGService.getProductionService();

        //below parameter map is required to construct PaytmOrder object

        HashMap<String, String> paramMap = new HashMap<String, String>();

        paramMap.put( "CALLBACK_URL" , "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+placeorderId);
        paramMap.put( "CHANNEL_ID" , "WAP" );
        paramMap.put( "CUST_ID" , SharePrefrenceCodeBase.getInstance().getPrefrenceString("customer_id") );
        paramMap.put( "INDUSTRY_TYPE_ID" , "Retail109" );
        paramMap.put( "MID" , "YOUR_PAYTM_MID" );
        paramMap.put( "ORDER_ID" , placeorderId );
        paramMap.put( "TXN_AMOUNT" , totalAmount );
        paramMap.put( "WEBSITE" , "APPPROD" );
        paramMap.put("CHECKSUMHASH" ,checksum);
        paramMap.put( "EMAIL" , SharePrefrenceCodeBase.getInstance().getPrefrenceString("email_id") );
        paramMap.put( "MOBILE_NO" , SharePrefrenceCodeBase.getInstance().getPrefrenceString("mobile_no") );

        // Logs the whole parameter map, including the checksum and the customer's contact details.
        SystemLog.e("Test PARAM",""+paramMap);
        //creating a paytm order object using the hashmap
        PaytmOrder Order = new PaytmOrder(paramMap);

        //initialzing the paytm service
        service.initialize(Order,null);
        //finally starting the payment transaction
        service.startPaymentTransaction(appCompatActivity, true, true,
                new PaytmPaymentTransactionCallback()  {

                    /*Call Backs*/
                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                        // UI errors are only logged. The order keeps its id, so the next button
                        // click goes to the update path.
                        SystemLog.e("ERROR",""+inErrorMessage);

                    }

                    // The whole response Bundle, turned into text, is sent as payment_status with
                    // is_payment YES. The "finalorderplace" reply then opens the wash schedule.
                    @Override
                    public void onTransactionResponse(Bundle inResponse) {
                        Log.e("LOG", "Payment Transaction is successful " + inResponse);
                        executeServerRequestOrderFinal("YES","PAYTM",placeorderId,""+inResponse);
                    }

                    @Override
                    public void networkNotAvailable() {
                        // Network is not available
                        SystemLog.e("networkNotAvailable","networkNotAvailable");
                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        // Authentication failures, like page-load errors below, are only logged
                        // and nothing is reported to the server.
                        SystemLog.e("inErrorMessage",""+inErrorMessage);
                    }
                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                        SystemLog.e("onErrorLoadingWebPage",""+inErrorMessage+"    "+inFailingUrl);
                    }

                    // Backing out of the payment page is reported to the server as a failed
                    // payment with an empty status.
                    @Override
                    public void onBackPressedCancelTransaction() {
                        SystemLog.e("onBackPressedCancelTransaction","onBackPressedCancelTransaction");
                        executeServerRequestOrderFailedOrder("NO","PAYTM",placeorderId,"");
                    }

                    // A cancelled transaction is reported as failed, with the SDK's error message
                    // as payment_status.
                    @Override
                    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                        Log.e("LOG", "Payment Transaction Failed " + inErrorMessage);
                        executeServerRequestOrderFailedOrder("NO","PAYTM",placeorderId,""+inErrorMessage);
                        Toast.makeText(appCompatActivity, "Payment Transaction Failed ", Toast.LENGTH_LONG).show();
                    }

                });

    }

    /**
     * The "orderupdate" reply replaces totalAmount, so later checksum and payment calls use the
     * total after points are redeemed.
     */
    private void executeServerRequestUpdate(String redeemedPoints) {
        requestTpe = "orderupdate";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String,String> params = new HashMap<String, String>();
        params.put("token", ""+SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("redeemed_points", redeemedPoints);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, CompleteOrderFragment.this,"https://laundry-shop.example/carts/update_data",params);
    }
    /**
     * The order is placed with is_payment "NO". The "orderplace" reply stores the new id and
     * continues into orderSuccess.
     */
    private void executeServerRequestOrder(String payment, String type) {
        requestTpe = "orderplace";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String,String> params = new HashMap<String, String>();
        params.put("token", ""+SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("is_payment", payment);
        params.put("payment_mode", type);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, CompleteOrderFragment.this,"https://laundry-shop.example/orders/place_order",params);
    }

    /**
     * Called only after a payment reports success. Its "finalorderplace" reply moves to
     * WashScheduleFragment.
     */
    private void executeServerRequestOrderFinal(String payment,String type, String orderId,String status) {
        requestTpe = "finalorderplace";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String,String> params = new HashMap<String, String>();
        params.put("token", ""+SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("is_payment", payment);
        params.put("payment_mode", type);
        params.put("order_id", orderId);
        params.put("payment_status", status);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, CompleteOrderFragment.this,"https://laundry-shop.example/orders/update_order",params);
    }
    /**
     * Posts to the same update_order endpoint as the success and failure calls. Its own requestTpe
     * makes onResponse rerun orderSuccess instead of navigating.
     */
    private void executeServerRequestOrderFinalUpdate(String payment,String type, String orderId,String status) {
        requestTpe = "finalorderplaceupdate";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String,String> params = new HashMap<String, String>();
        params.put("token", ""+SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("is_payment", payment);
        params.put("payment_mode", type);
        params.put("order_id", orderId);
        params.put("payment_status", status);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, CompleteOrderFragment.this,"https://laundry-shop.example/orders/update_order",params);
    }


    /**
     * Same endpoint again; the "failedorderplace" reply only shows the server message and leaves
     * the user on this screen.
     */
    private void executeServerRequestOrderFailedOrder(String payment,String type, String orderId,String status) {
        requestTpe = "failedorderplace";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String,String> params = new HashMap<String, String>();
        params.put("token", ""+SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("is_payment", payment);
        params.put("payment_mode", type);
        params.put("order_id", orderId);
        params.put("payment_status", status);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, CompleteOrderFragment.this,"https://laundry-shop.example/orders/update_order",params);
    }

    @Override
    public void onError(String message) {
        // Only the loader is dismissed; requestTpe and placeorderId stay as they were, so the user
        // can press the order button again.
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
        }
    }

    /**
     * Cash on delivery goes straight to scheduling with the id under the key "Order ID". Paytm and
     * the card page first fetch their server-side signature step with the current totalAmount.
     */
    private void orderSuccess(String orderId){
        if (binding.radioCOD.isChecked()) {
            WashScheduleFragment washScheduleFragment = new WashScheduleFragment();
            Bundle bundle = new Bundle(); // this bundle is used to transfer the value from one fragment to another
            bundle.putString("Order ID", "" + orderId);
            washScheduleFragment.setArguments(bundle);
            ApplicationCodeBase.getInstance().switchContent(washScheduleFragment, appCompatActivity.getSupportFragmentManager());

        } else if (binding.radioPaytm.isChecked()) {
            getChecksum(totalAmount);
        } else if (binding.radioCC.isChecked()) {
            getRSA(totalAmount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the payment page started in ccAvenue are handled. Without an Intent or
        // its extras, nothing is reported to the server.
        if (requestCode == 101) {
            // Result of the CCAvenue payment screen
            if (data != null) {
                SystemLog.e("DATA ","NOT NULL");
                if(data.getExtras() != null){
                    SystemLog.e("DATA ","NOT getExtras");
                    // Result code 102 counts as a successful payment; any other code with extras
                    // is reported as failed. Both use the page's payment_mode and payment_status
                    // extras.
                    if(resultCode == 102){
                        executeServerRequestOrderFinal(data.getExtras().getString("payment_mode", ""), "CCAVENUE",placeorderId,data.getExtras().getString("payment_status", ""));

                    }else{
                        executeServerRequestOrderFailedOrder(data.getExtras().getString("payment_mode", ""), "CCAVENUE",placeorderId,data.getExtras().getString("payment_status", ""));
                    }
                }
            }else{
                SystemLog.e("DATA ", " NULL");
            }
        }
        Log.e("FragmentA.java", "onActivityResult called");
    }

    @Override
    public void onResponse(Object response) {
        // Replies that arrive while the fragment is not visible are dropped, and the loader is not
        // dismissed. Parse errors in any branch are caught and logged.
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
            try {
                if (requestTpe.equalsIgnoreCase("orderplace")) {
                    ResponceOrderPlace volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceOrderPlace.class);
                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);

                    // The next step is delayed by 200 ms. placeorderId is assigned inside the
                    // delayed runnable, so a click during that window still takes the new-order
                    // path.
                    if(volly_response.getResult()==1){
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                placeorderId = ""+volly_response.getOrder_id();
                                orderSuccess(""+volly_response.getOrder_id());
                            }
                        }, 200);
                    }

                }else if (requestTpe.equalsIgnoreCase("finalorderplaceupdate")) {
                    ResponceOrderPlace volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceOrderPlace.class);
                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    if(volly_response.getResult()==1){
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reuses the stored id, because this reply comes from update_order
                                // for an order that already exists.
                                orderSuccess(""+placeorderId);
                            }
                        }, 200);
                    }
                }else if (requestTpe.equalsIgnoreCase("finalorderplace")) {
                        ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                        // The result must be 1 before navigating; otherwise only the server
                        // message is shown.
                        if(volly_response.getResult()==1){
                            WashScheduleFragment washScheduleFragment = new WashScheduleFragment();
                            Bundle bundle = new Bundle(); // this bundle is used to transfer the value from one fragment to another
                            bundle.putString("Order ID", "" +placeorderId);
                            washScheduleFragment.setArguments(bundle);
                            ApplicationCodeBase.getInstance().switchContent(washScheduleFragment, appCompatActivity.getSupportFragmentManager());

                        }

                }else if (requestTpe.equalsIgnoreCase("failedorderplace")) {
                    ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    if(volly_response.getResult()==1){
                    }

                }  else if (requestTpe.equalsIgnoreCase("profile")) {
                    ResponceCustomer volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCustomer.class);
                    if(volly_response.getResult()==1){
                        // The checkbox label shows the balance whether or not it can be redeemed.
                        binding.checkboxPoint.setText("Loyality Points : "+volly_response.getCustomer().getCustomerData().getLoyalty_points());

                        // The threshold is inclusive: 49 points keep the checkbox disabled, while
                        // 50 enables it and records the balance in points.
                        if (volly_response.getCustomer().getCustomerData().getLoyalty_points() >= 50) {
                            binding.checkboxPoint.setClickable(true);
                            binding.checkboxPoint.setEnabled(true);
                            points=""+volly_response.getCustomer().getCustomerData().getLoyalty_points();
                        } else {
                            binding.checkboxPoint.setClickable(false);
                            binding.checkboxPoint.setEnabled(false);
                        }
                    }
                }
                else if (requestTpe.equalsIgnoreCase("orderupdate")) {
                    ResponceCart volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCart.class);
                    if(volly_response.getResult()==1){
                        // The server's total replaces the amount passed in as an argument, for
                        // example after points are redeemed.
                        totalAmount = volly_response.getTotalamount();
                        ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 200);
                    }
                }
                else if (requestTpe.equalsIgnoreCase("checksum")) {
                    ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
                   if(volly_response.getResult()==1){
                       // The checksum opens the Paytm screen only when the result is 1.
                       paymentGatway(volly_response.getChecksum());
                   }
                }
                else if (requestTpe.equalsIgnoreCase("rsa")) {
                    ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
                    if(volly_response.getResult()==1){
                    }
                    // The value from getRsa reaches the payment page as its rsa_key_url extra.
                    ccAvenue(volly_response.getRsa());
                }



            } catch (Exception ex) {
                SystemLog.e("ERROR",""+ex.getMessage());
            }
        }
    }


}
