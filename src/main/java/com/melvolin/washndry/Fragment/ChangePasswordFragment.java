/*
 * Lets a signed-in user change their password. A click on the reset button checks that all three
 * fields are filled and that the new and retyped passwords match. Only then does it post the
 * stored token and the three values to the server. The reply is parsed as a common result and its
 * message shown, and the fields are cleared only when the result is 1.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceCommon;
import com.melvolin.washndry.databinding.FragmentChangepasswordBinding;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordFragment extends Fragment implements VolleyResponseListener
{
    // Component
    private AppCompatActivity appCompatActivity;
    private FragmentChangepasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_changepassword, null, false);
        appCompatActivity = (AppCompatActivity) getActivity(); // make it instance of activity
        SuperwashApplication.ReportAnalytics("Change Password Screen", "Init", "View", "load");
        binding.btnReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SuperwashApplication.ReportAnalytics("Change Password Screen", "Click", "Button", "Submit");
                // The checks are chained with &&, so a field is validated only if the one before
                // it passed and at most one field's message appears per click.
                if (ValidatorCodeBase.getInstance().editTextValidator(binding.editOldPassword, getString(R.string.please_enter) + getString(R.string.hint_oldpassword))
                        && ValidatorCodeBase.getInstance().editTextValidator(binding.editNewPassword, getString(R.string.please_enter) + getString(R.string.hint_newpassword))
                        && ValidatorCodeBase.getInstance().editTextValidator(binding.editReTypePassword, getString(R.string.please_enter) + getString(R.string.hint_retypepassword)))
                {
                    // The comparison is exact and case-sensitive, so "Abc" and "abc" count as not
                    // matched and no request is sent.
                    if (!binding.editNewPassword.getText().toString().equals(binding.editReTypePassword.getText().toString()))
                    {
                        ((HomeActivity) appCompatActivity).showToast(getString(R.string.hint_newpassword) + " and " + getString(R.string.hint_retypepassword) + " not matched", Toast.LENGTH_SHORT);
                    } else
                    {
                        executeServerRequest();
                    }
                }
            }
        }); // reset click

        return binding.getRoot(); // view object return
    }

    private void executeServerRequest()
    {

        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<>();
        // The "" prefix makes a missing token arrive as the text "null" instead of a null value.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("current_password", "" + binding.editOldPassword.getText().toString());
        params.put("password1", "" + binding.editNewPassword.getText().toString());
        // Both new-password copies are sent even though they were already compared locally.
        params.put("password2", "" + binding.editReTypePassword.getText().toString());
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundryapp.example/customers/changePassword", params);
    }

    @Override
    public void onError(String errorMessage)
    {
        // Messages that arrive after the fragment is hidden are dropped without dismissing the
        // loader.
        if (isVisible())
        {
            ((HomeActivity) appCompatActivity).dismissLoader();
            // The failure is told, so the user knows the password was not changed.
            ((HomeActivity) appCompatActivity).showToast(errorMessage, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object response)
    {
        // Handles the reply only while visible, so a reply reaching a hidden screen neither
        // dismisses the loader nor shows a message.
        if (isVisible())
        {
            ((HomeActivity) appCompatActivity).dismissLoader();
            try
            {
                ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
                ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                // On any other result the entered text stays, so the user can correct it and
                // resubmit.
                if (volly_response.getResult() == 1)
                {
                    binding.editOldPassword.getText().clear();
                    binding.editNewPassword.getText().clear();
                    binding.editReTypePassword.getText().clear();
                }
            }
            catch (Exception ex)
            {
                // A reply that cannot be parsed is only logged, after the loader has already been
                // dismissed.
                SystemLog.e("ERROR", "" + ex.getMessage());
            }
        }
    }
}
