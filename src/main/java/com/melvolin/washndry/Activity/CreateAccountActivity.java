/*
 * Runs the signup screen. signUp checks the form fields in a fixed order, and only when all of
 * them pass does executeServerRequest show the loader and post the fields to API.SIGNUP_URL, with
 * this activity as the listener. The reply arrives in onResponse or onError, both of which dismiss
 * the loader first. onResponse parses the reply into ResponceLogin and routes on result and
 * is_verify: unverified numbers go to OtpActivity with the typed mobile number, and verified ones
 * go to LoginActivity. The activity also reacts to a RECEIVE_SMS permission result with a toast.
 */
package com.melvolin.washndry.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvolin.washndry.API.API;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceLogin;
import com.melvolin.washndry.databinding.ActivityCreateaccountBinding;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class CreateAccountActivity extends BaseActivity implements VolleyResponseListener {

    private ActivityCreateaccountBinding binding;
    /**
     * Holds this activity so the anonymous click listener can use it as the Context for Intents.
     * It is set in onCreate.
     */
    private AppCompatActivity appCompatActivity;
    /**
     * Request code matched in onRequestPermissionsResult; only this value produces a toast.
     */
    private final int INTENT_REQUEST_GET_PERMISSION =1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every field value read later comes through binding, so it must be assigned before any
        // click handler can run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_createaccount);
        appCompatActivity = this;

        SuperwashApplication.ReportAnalytics("Create Account Screen", "Init", "View","load");

        // The terms link opens TermsActivity without finishing this screen, so Back returns to the
        // partly filled form.
        binding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appCompatActivity,TermsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens LoginActivity and keeps this activity on the stack beneath it.
     */
    public void signIn(View view){
        Intent intent = new Intent(appCompatActivity,LoginActivity.class);
        startActivity(intent);
    }

    public void loginwithotp(View view){
    }

    /**
     * Builds the signup body. The "" + prefix makes each entry a String. The call is asynchronous,
     * and its outcome comes back to onResponse or onError.
     */
    private void executeServerRequest() {
        showLoader();
        Map<String, String> params = new HashMap<>();
        params.put(API.EMAIL_PARAM, "" +binding.editEmail.getText().toString());
        params.put(API.PASSWORD_PARAM, "" +binding.editPassword.getText().toString());
        params.put(API.NAME_PARAM, "" +binding.editFullName.getText().toString());
        params.put(API.MOBILE_PARAM, "" +binding.editMobile.getText().toString());
        // A blank referral field leaves the key out entirely rather than sending an empty value.
        if(!TextUtils.isEmpty(binding.editReferal.getText().toString()))
        {
            params.put(API.REFERRAL_CODE_PARAM, "" +binding.editReferal.getText().toString());
        }

        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, API.SIGNUP_URL, params);
    }

    /**
     * The nested checks stop at the first failure, in this order: name, mobile present, mobile
     * length, email present and well-formed, password, confirmation, then password length and
     * match. For example, a 9-character mobile shows the length error and leaves every later field
     * unchecked.
     */
    public void signUp(View view){

        SuperwashApplication.ReportAnalytics("Create Account Screen", "Click", "Button","Signup");

        if (ValidatorCodeBase.getInstance().editTextValidator(binding.editFullName,
                getString(R.string.please_enter) + getString(R.string.full_name))) {
            if (ValidatorCodeBase.getInstance().editTextValidator(binding.editMobile,
                    getString(R.string.please_enter) + getString(R.string.mobile))) {
                // Only the character count is tested here, so exactly 10 characters of any kind
                // pass this step.
                if(binding.editMobile.getText().toString().length() == 10) {
                    if (ValidatorCodeBase.getInstance().editTextValidator(binding.editEmail,
                            getString(R.string.please_enter) + getString(R.string.email_address)) && ValidatorCodeBase.getInstance().editTextEmailValidator(binding.editEmail,
                            getString(R.string.please_enter) + " valid " + getString(R.string.email_address))) {
                        if (ValidatorCodeBase.getInstance().editTextValidator(binding.editPassword,
                                getString(R.string.please_enter) + getString(R.string.password))) {
                            if (ValidatorCodeBase.getInstance().editTextValidator(binding.editConfirmPassword,
                                    getString(R.string.please_enter) + getString(R.string.confirmpassword))) {
                                // Both fields must have at least 6 characters before they are
                                // compared, so a matching 5-character pair fails here. A mismatch
                                // puts its error on the password field, not on the confirmation.
                                if (binding.editPassword.getText().toString().length() < 6) {
                                    binding.editPassword.setError("Passwords must be 6 characters long");
                                } else if (binding.editConfirmPassword.getText().toString().length() < 6) {
                                    binding.editConfirmPassword.setError("Confirm Passwords must be 6 characters long");
                                } else if (!binding.editConfirmPassword.getText().toString().equals(binding.editPassword.getText().toString())) {
                                    binding.editPassword.setError("Password and Confirm Password Not Match");
                                } else {
                                    executeServerRequest();
                                }
                            }
                        }
                    }
                }else
                {
                    binding.editMobile.setError("Mobile number must be 10 characters long");
                }
            }
        }
    }

    /**
     * Reports only whether RECEIVE_SMS is granted right now; it does not request the permission.
     */
    public boolean checkPermission(AppCompatActivity activity) {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECEIVE_SMS);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case INTENT_REQUEST_GET_PERMISSION:
                // An empty grantResults array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(appCompatActivity, "Now OTP will Read Automatically.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(appCompatActivity, "Now OTP will not Read Automatically.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onError(String error) {
        dismissLoader();
    }

    @Override
    public void onResponse(Object response) {
        // The loader is dismissed before parsing, so it disappears even when the parse below
        // throws.
        dismissLoader();
        // Any exception in parsing or navigation is caught and only logged, which leaves the user
        // on the form with no toast.
        try {
            ResponceLogin volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceLogin.class);
            if (volly_response.getResult() == 1) {
                // Result 1 with is_verify 0 sends the user to OTP entry, carrying the typed number
                // under MOBILE_PARAM.
                if(volly_response.getIs_verify() == 0) {
                    Intent i = new Intent(appCompatActivity, OtpActivity.class);
                    i.putExtra(API.MOBILE_PARAM,""+binding.editMobile.getText().toString());
                    startActivity(i);
                } else {
                    showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    startActivity(new Intent(appCompatActivity, LoginActivity.class));
                }
            } else {

                // On failure, the raw reply text is searched for known server messages. These
                // substrings must match the server's wording exactly, including case.
                if(response != null)
                if (response.toString().contains("enter valid referral code")) {
                    showToast("Please enter valid referral code", Toast.LENGTH_SHORT);
                }else if(response.toString().contains("Mobile number Already exists")) {

                    // The number exists but is unverified: OtpActivity also receives ALREADY_PARAM
                    // set to "1".
                    if(volly_response.getIs_verify() == 0) {
                        Intent i = new Intent(appCompatActivity, OtpActivity.class);
                        i.putExtra(API.MOBILE_PARAM,""+binding.editMobile.getText().toString());
                        i.putExtra(API.ALREADY_PARAM,"1");
                        startActivity(i);
                    }else {
                        showToast("Mobile No Already Exist, Please Login", Toast.LENGTH_SHORT);
                        // finishAffinity closes this activity and those beneath it in the task, so
                        // Back from the new LoginActivity does not return to the earlier screens.
                        finish();
                        ActivityCompat.finishAffinity(appCompatActivity);
                        Intent intent = new Intent(appCompatActivity, LoginActivity.class);
                        startActivity(intent);
                    }
                }else
                    showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            SystemLog.e("ERROR", "" + e.getMessage());
        }
    }


}
