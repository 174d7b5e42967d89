/*
 * Shows the signed-in customer's referral code and lets them share an invite message containing it
 * through the system share chooser. onCreateView wires the share button and sends the profile
 * request. onResponse reads the code from the reply, stores it in referal and shows it in
 * tvRefreeal, so the share text uses whatever code has arrived by the time the button is tapped.
 * The host must be a HomeActivity for the loader calls.
 */
package com.melvolin.washndry.Fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceCustomer;
import com.melvolin.washndry.databinding.FragmentInviteBinding;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InviteFragment extends Fragment implements VolleyResponseListener {
    private AppCompatActivity appCompatActivity;
    private FragmentInviteBinding binding;
    /**
     * Only ever set to "profile"; onResponse checks it before parsing.
     */
    private String requestTpe = "";
    /**
     * Empty until a successful profile reply, so a share sent before then carries no code.
     */
    private String referal = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();

        SuperwashApplication.ReportAnalytics("Invite Screen", "Init", "View", "load");

        binding.btnInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperwashApplication.ReportAnalytics("Invite Screen", "Click", "Button", "Share");
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Built at tap time, so it picks up the latest referal; a code AB12 gives the
                // install line ending in AB12, then the link on the next line.
                String shareBody = "Install Fresh Fold App using code "+referal+"\n"+"https://laundry.example/app";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Fresh Fold App");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser asks the user to pick the receiving app each time rather than using
                // a saved default.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        executeServerRequest();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Posts the "Invite Friend" title on every resume, before the superclass call.
        EventBus.getDefault().post(new TitleEvent("Invite Friend"));
        super.onResume();
    }


    private void executeServerRequest() {
        requestTpe = "profile";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, InviteFragment.this, "https://laundry.example/customers/loggedInCustomer", params);
    }


    @Override
    public void onError(String message) {
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
        }
    }

    @Override
    public void onResponse(Object response) {
        // A reply arriving while the fragment isn't visible is dropped, and the loader stays up.
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
            try {
                if (requestTpe.equalsIgnoreCase("profile")) {

                    ResponceCustomer volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCustomer.class);
                    if (volly_response.getResult() == 1) {
                        // Prefixing "" turns a null code into the text "null", which would then
                        // show on screen and in the share message.
                        referal = "" + volly_response.getCustomer().getCustomerData().getReferal_code();
                        binding.tvRefreeal.setText("" + volly_response.getCustomer().getCustomerData().getReferal_code());
                    }
                }
            } catch (Exception ex) {
                // A malformed reply or a missing customer object ends here and is only logged;
                // referal keeps its previous value.
                SystemLog.e("ERROR", "" + ex.getMessage());
            }
        }
    }
}
