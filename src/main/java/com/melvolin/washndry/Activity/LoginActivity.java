/*
 * Signs a customer in: it checks the email and password fields, posts them through
 * SuperwashApplication.makeVolleyRequest, and handles the reply in the VolleyResponseListener
 * callbacks. A successful reply is parsed into ResponceLogin. Its token and profile fields are
 * saved in SharePrefrenceCodeBase together with the LOGIN flag, and the task is then replaced by
 * HomeActivity. Links on the screen open the terms, forgot-password and account-creation screens.
 */
package com.melvolin.washndry.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceLogin;
import com.melvolin.washndry.databinding.ActivityLoginBinding;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements VolleyResponseListener {
    private ActivityLoginBinding binding;
    /**
     * Holds this activity for the click listeners, where this means the listener, and for
     * preference and intent calls.
     */
    private AppCompatActivity appCompatActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        appCompatActivity = this;
        SuperwashApplication.ReportAnalytics("Login Screen", "Init", "View", "load");
        binding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appCompatActivity, TermsActivity.class);
                startActivity(intent);
            }
        });
        binding.tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appCompatActivity, ForgotActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each check runs only if the one before it passed: email present, email well formed, password
     * present, then password at least 6 characters. A 5-character password such as "abc12" sets an
     * error on the field, while "abc123" sends the request.
     */
    public void signIn(View view) {
        SuperwashApplication.ReportAnalytics("Login Screen", "Click", "Button", "SignIn");
        if (ValidatorCodeBase.getInstance().editTextValidator(binding.editEmail, getString(R.string.please_enter) + getString(R.string.email_address))) {
            if (ValidatorCodeBase.getInstance().editTextEmailValidator(binding.editEmail, getString(R.string.please_enter) + " valid " + getString(R.string.email_address))) {
                if (ValidatorCodeBase.getInstance().editTextValidator(binding.editPassword, getString(R.string.please_enter) + getString(R.string.password))) {
                    if (binding.editPassword.getText().toString().length() < 6) {
                        binding.editPassword.setError("Passwords must be 6 characters long");
                    } else {
                        executeServerRequest();
                    }

                }
            }
        }
    }

    public void login(View view) {

    }

    public void signup(View view) {
        Intent intent = new Intent(appCompatActivity, CreateAccountActivity.class);
        startActivity(intent);
    }

    /**
     * The loader shown here is dismissed by whichever callback the request ends in, onError or
     * onResponse.
     */
    private void executeServerRequest() {
        showLoader();
        Map<String, String> params = new HashMap<>();
        params.put("email_address", "" + binding.editEmail.getText().toString());
        params.put("password", "" + binding.editPassword.getText().toString());
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, LoginActivity.this, "https://laundry-app.example/customers/login", params);  //Calling the volley request method.
    }

    @Override
    public void onError(String message) {
        // The request layer's failure message is shown as a short toast.
        dismissLoader();
        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onResponse(Object response) {
        dismissLoader();
        try {
            // The raw response is turned into a string and parsed with Gson; a result of 1 means
            // success, and any other value shows the server's message.
            ResponceLogin volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceLogin.class);

            if (volly_response.getResult() == 1) {
                showToast("Sign In Successfully", Toast.LENGTH_SHORT);
                // These keys are read elsewhere: HomeActivity shows "name" and "mobile_no" in the
                // drawer header, and SplashActivity checks LOGIN to go straight to HomeActivity on
                // the next launch.
                SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("token", volly_response.getToken());
                SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("email_id", volly_response.getEmail());
                SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("name", volly_response.getName());
                SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("mobile_no", volly_response.getMobile());
                SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("customer_id", volly_response.getCustomer_id());
                SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceBoolean(SharePrefrenceCodeBase.LOGIN, true);
                // Finishing this activity and its whole affinity before starting HomeActivity
                // leaves no login or start screens that back could return to.
                finish();
                ActivityCompat.finishAffinity(appCompatActivity);
                Intent intent = new Intent(appCompatActivity, HomeActivity.class);
                startActivity(intent);

            } else {
                showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
            }

        } catch (Exception ex) {
            // A parse failure is only logged; the loader has already been dismissed above.
            SystemLog.e("ERROR", "" + ex.getMessage());
        }
    }
}
