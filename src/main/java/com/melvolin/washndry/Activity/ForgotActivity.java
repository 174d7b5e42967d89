/*
 * Runs the password-reset screen. submit validates the email field, then executeServerRequest
 * shows the loader and posts the email to API.FORGOT_URL, with the reply coming back to onResponse
 * or onError. A reply parsed as ResponceCommon with result 1 shows the server message, closes this
 * task's activities and opens LoginActivity. Any other result shows the message and stays on this
 * screen.
 */
package com.melvolin.washndry.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.melvolin.washndry.API.API;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceCommon;
import com.melvolin.washndry.databinding.ActivityForgotBinding;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class ForgotActivity extends BaseActivity implements VolleyResponseListener {
    private ActivityForgotBinding binding;
    private AppCompatActivity appCompatActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot);
        appCompatActivity = this;
        SuperwashApplication.ReportAnalytics("Forgot Screen", "Init", "View","load");

        binding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appCompatActivity,TermsActivity.class);
                startActivity(intent);
            }
        });


    }

    public void submit(View view){
        SuperwashApplication.ReportAnalytics("Forgot Screen", "Click", "Button","Forgot");
        // Because of the &&, the format check runs only after the presence check passes.
        if (ValidatorCodeBase.getInstance().editTextValidator(binding.editEmail,
                getString(R.string.please_enter) + getString(R.string.email_address)) && ValidatorCodeBase.getInstance().editTextEmailValidator(binding.editEmail,
                    getString(R.string.please_enter)+" valid " + getString(R.string.email_address))){
            executeServerRequest();
        }
    }

    private void executeServerRequest() {
        showLoader();
        Map<String, String> params = new HashMap<>();
        // Only the email is sent; the "" + prefix makes the value a String.
        params.put(API.EMAIL_PARAM, "" +binding.editEmail.getText().toString());
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, API.FORGOT_URL, params);
    }
    public void login(View view){
    }

    public void signup(View view){
        // Finishing before starting CreateAccountActivity removes this screen, so Back from signup
        // skips it.
        finish();
        Intent intent = new Intent(appCompatActivity,CreateAccountActivity.class);
        startActivity(intent);
    }

    @Override
    public void onError(String error) {
        dismissLoader();
    }

    @Override
    public void onResponse(Object response) {
        // The loader goes away before parsing, so a thrown exception, which is only logged, still
        // leaves the screen usable.
        dismissLoader();
        try {
            ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
            if (volly_response.getResult() == 1) {
                showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                finish();
                // Clears this activity and those beneath it in the task, so Back from the fresh
                // LoginActivity cannot return to earlier screens.
                ActivityCompat.finishAffinity(appCompatActivity);
                Intent intent = new Intent(appCompatActivity, LoginActivity.class);
                startActivity(intent);
            } else {
                showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            SystemLog.e("ERROR", "" + e.getMessage());
        }
    }


}
