/*
 * Confirms a placed order by showing the order ID from the arguments and offering three buttons,
 * each of which logs an analytics click and then switches content. Placing another order opens
 * HomeFragment and inviting opens InviteFragment on top of the current stack, while tracking first
 * pops the whole back stack and then opens MyOrderFragment. The title "Order Place" is posted on
 * each resume.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.R;
import com.melvolin.washndry.databinding.FragmentWashscheduleBinding;

import org.greenrobot.eventbus.EventBus;

public class WashScheduleFragment extends Fragment {

    private FragmentWashscheduleBinding binding;
    private AppCompatActivity appCompatActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_washschedule, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("Wash Schedule Screen", "Init", "View", "load");

        // With no arguments or no "Order ID" key, the label keeps its layout text; if the key is
        // present with a null value, the "" default gives "Order ID : ".
        if (getArguments() != null && getArguments().containsKey("Order ID")) {
            binding.tvOrderID.setText("Order ID : " + getArguments().getString("Order ID", ""));
        }

        binding.btnPlaceAnotherOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperwashApplication.ReportAnalytics("Wash Schedule Screen", "Click", "Button", "Another Order");
                // Opens the home screen without clearing the back stack, unlike the track-order
                // button.
                ApplicationCodeBase.getInstance().switchContent(new HomeFragment(), appCompatActivity.getSupportFragmentManager());
            }
        });

        binding.btnInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperwashApplication.ReportAnalytics("Wash Schedule Screen", "Click", "Button", "Invite");
                ApplicationCodeBase.getInstance().switchContent(new InviteFragment(), appCompatActivity.getSupportFragmentManager());
            }
        });

        binding.btnTrackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperwashApplication.ReportAnalytics("Wash Schedule Screen", "Click", "Button", "Track Order");
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack
                // before MyOrderFragment is switched in, so the order list is not stacked above
                // this confirmation and the screens that led to it.
                appCompatActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ApplicationCodeBase.getInstance().switchContent(new MyOrderFragment(), appCompatActivity.getSupportFragmentManager());
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Posted on each resume, so the title comes back whenever this screen returns to the
        // front.
        EventBus.getDefault().post(new TitleEvent("Order Place"));
        super.onResume();
    }
}
