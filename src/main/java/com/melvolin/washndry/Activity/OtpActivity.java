/*
 * Verifies the mobile number passed in the intent with a one-time code and lets the user ask for
 * the code again. The code can be typed in or filled from a "USER_ACTION" broadcast. The verify
 * and resend requests both go through SuperwashApplication.makeVolleyRequest and share one
 * onResponse. The requestType field, set just before each request, decides which response class
 * the reply is parsed into. The broadcast receiver is registered in onResume and unregistered in
 * onPause. A successful verification clears the task and opens LoginActivity.
 */
package com.melvolin.washndry.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceCommon;
import com.melvolin.washndry.Response.ResponceLogin;
import com.melvolin.washndry.databinding.ActivityOtpBinding;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class OtpActivity extends BaseActivity implements VolleyResponseListener {
    private ActivityOtpBinding binding;
    private AppCompatActivity appCompatActivity;
    /**
     * Mobile comes from the "mobile_no" extra and is sent with both requests; requestType holds
     * "otp" or "resend" and is read in onResponse to pick the parser.
     */
    private String Mobile = "", requestType = "";
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        appCompatActivity = this;
        SuperwashApplication.ReportAnalytics("OTP Screen", "Init", "View", "load");
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("mobile_no")) {
                Mobile = getIntent().getExtras().getString("mobile_no", "");
                binding.tvnumber.setText("" + Mobile);
            }
            // The "already" extra triggers a resend as soon as the screen opens; only its presence
            // is checked, not its value.
            if (getIntent().getExtras().containsKey("already")) {
                executeServerRequestResend();
            }
        }
        // fills the pin entry with an OTP delivered through a "USER_ACTION" broadcast
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("BroadcastReceiver", "BroadcastReceiver");
                if (intent != null && intent.getExtras() != null) {
                    if (intent.getExtras().containsKey("OTP")) {
                        Log.e("containsKey", "OTP");
                        // Only the "OTP" extra is used, and a missing value is written as an empty
                        // string.
                        binding.txtPinEntry.setText(intent.getExtras().getString("OTP", ""));
                    }

                }
            }
        };
        // The filter matches only broadcasts whose action is "USER_ACTION".
        intentFilter = new IntentFilter("USER_ACTION");

        binding.tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeServerRequestResend();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register and unregister are paired across onResume and onPause, so the pin entry is
        // filled only while the screen is in the foreground.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    public void signIn(View view) {
        Intent intent = new Intent(appCompatActivity, LoginActivity.class);
        startActivity(intent);
    }

    public void loginwithotp(View view) {

    }

    /**
     * Sends the entered code with the stored mobile number; requestType is set first so the reply
     * is parsed as ResponceLogin.
     */
    private void executeServerRequest() {
        requestType = "otp";
        showLoader();
        Map<String, String> params = new HashMap<>();
        params.put("otp", "" + binding.txtPinEntry.getText().toString());
        params.put("mobile_no", "" + Mobile);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, OtpActivity.this, "https://laundry-app.example/customers/verification", params);  //Calling the volley request method.
    }

    private void executeServerRequestResend() {
        // Setting requestType to "resend" before the call makes onResponse parse the reply as
        // ResponceCommon.
        requestType = "resend";
        showLoader();
        Map<String, String> params = new HashMap<>();
        params.put("mobile_no", "" + Mobile);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, OtpActivity.this, "https://laundry-app.example/customers/resend_sms", params);  //Calling the volley request method.
    }

    public void signUp(View view) {
        SuperwashApplication.ReportAnalytics("OTP Screen", "Click", "Button", "OTP");
        // Verification runs only when the pin entry is not empty; its content is not checked any
        // further here.
        if (ValidatorCodeBase.getInstance().editTextValidator(binding.txtPinEntry, getString(R.string.please_enter) + getString(R.string.otp))) {
            executeServerRequest();
        }

    }

    @Override
    public void onError(String message) {
        // On error only the loader is dismissed; no message is shown.
        dismissLoader();
    }

    @Override
    public void onResponse(Object response) {
        dismissLoader();
        try {
            // A resend reply is parsed as ResponceCommon and its message is shown whatever the
            // result; a verification reply is parsed as ResponceLogin.
            if (requestType.equalsIgnoreCase("resend")) {
                ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
                if (volly_response.getResult() == 1) {
                    showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                }
            } else {
                ResponceLogin volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceLogin.class);
                if (volly_response.getResult() == 1) {
                    // With a result of 1 the server message gets " Please Login" appended, so
                    // "Verified" shows as "Verified Please Login". The task is then replaced by
                    // LoginActivity so back cannot return to the OTP flow.
                    showToast(volly_response.getMessage() + " Please Login", Toast.LENGTH_SHORT);
                    finish();
                    ActivityCompat.finishAffinity(appCompatActivity);
                    Intent intent = new Intent(appCompatActivity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                }
            }


        } catch (Exception ex) {
            // Parse failures are only logged.
            SystemLog.e("ERROR", "" + ex.getMessage());
        }
    }
}
