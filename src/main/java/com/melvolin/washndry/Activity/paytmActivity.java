/*
 * Opens a payment flow as soon as the screen is created: onCreate sets the layout, reports an
 * analytics view event and passes a fixed checksum to paymentGatway. That method fills a parameter
 * map with the order fields and wraps it in a PaytmOrder. It then initializes the staging service
 * with that order and starts the transaction, in that order. The SDK reports the outcome through
 * the anonymous PaytmPaymentTransactionCallback, whose handlers only log and, for a response, a
 * back press or a cancel, also show a long toast.
 */
package com.melvolin.washndry.Activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.R;
import com.melvolin.washndry.databinding.ActivityForgotBinding;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;

public class paytmActivity extends BaseActivity {
    ActivityForgotBinding binding;
    /**
     * Holds this activity so the anonymous callback below can pass it as the Toast context, where
     * a bare this would mean the callback object.
     */
    AppCompatActivity appCompatActivity;
    /**
     * Stays null until paymentGatway assigns the staging service.
     */
    PaytmPGService service = null;
    String totalAmount="0";
    String orderId="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot);
        appCompatActivity=this;
        SuperwashApplication.ReportAnalytics("Paytm Screen","Init","View","load");
        // The string is sent unchanged as the CHECKSUMHASH parameter.
        paymentGatway("yNlsRSs+orXlHai/M0/2BkGzI4S/aQBAgB8DfY9Fe5KdPEtCBrNEe5dzRauwClsCl1QFHWfOBHyvAeNRvoR0Th1jtqBu4VUWkz2XzJMyfd4=");
    }

    private void paymentGatway(String chacksum) {
        service = PaytmPGService.getStagingService();
        HashMap<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("CALLBACK_URL"," https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=ORDER100009916");
        paramMap.put("CHANNEL_ID","WAP");
        paramMap.put("CUST_ID","test");
        paramMap.put("INDUSTRY_TYPE_ID","Retail");
        paramMap.put("MID","YOUR_MERCHANT_ID");
        paramMap.put("ORDER_ID","ORDER100009916");
        paramMap.put("TXN_AMOUNT","139");
        paramMap.put("WEBSITE","APPSTAGING");
        paramMap.put("CHECKSUMHASH",chacksum);
        paramMap.put("EMAIL","customer@mail.example");
        paramMap.put("MOBILE_NO","9000000000");

        SystemLog.e("PARAM",""+paramMap);
        PaytmOrder Order = new PaytmOrder(paramMap);
        // The order must be set with initialize before startPaymentTransaction runs; the second
        // argument is passed as null.
        service.initialize(Order, null);
        // The callback methods below receive the outcome; only three of them show a toast, the
        // rest only log.
        service.startPaymentTransaction(appCompatActivity, true, true, new PaytmPaymentTransactionCallback() {


            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                SystemLog.e("ERROR", "" + inErrorMessage);
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                // The bundle is not inspected, so any response is logged with the success wording
                // and its whole contents are shown in the toast.
                Log.e("LOG", "Payment Transaction is successful " + inResponse);
                Toast.makeText(appCompatActivity,"Payment Transaction response "+inResponse.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void networkNotAvailable() {
                SystemLog.e("networkNotAvailable", "networkNotAvailable");
            }

            @Override
            public void clientAuthenticationFailed(String inErrorMessage) {
                SystemLog.e("inErrorMessage", "" + inErrorMessage);
            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                SystemLog.e("onErrorLoadingWebPage", inErrorMessage + "    " + inFailingUrl);
            }

            @Override
            public void onBackPressedCancelTransaction() {
                SystemLog.e("onBackPressedCancelTransaction", "onBackPressedCancelTransaction");
                Toast.makeText(appCompatActivity,"Back pressed. Transaction cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                Log.e("LOG", "Payment Transaction Failed " + inErrorMessage);
                Toast.makeText(appCompatActivity, "Payment Transaction Failed ", Toast.LENGTH_LONG).show();
            }
        });
    }


}
