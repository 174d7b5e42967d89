/*
 * Shows the wallet layout, logs a screen-load analytics event when its view is created, and posts
 * the "Wallet" title on each resume.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.R;
import com.melvolin.washndry.databinding.FragmentWalletBinding;

import org.greenrobot.eventbus.EventBus;

public class WalletFragment extends Fragment {

    private FragmentWalletBinding binding;
    private AppCompatActivity appCompatActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        // Logged each time the view is created, not once per fragment instance.
        SuperwashApplication.ReportAnalytics("Wallet Screen", "Init", "View", "load");

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Posts the "Wallet" title on every resume, so it is restored whenever this screen returns
        // to the front.
        EventBus.getDefault().post(new TitleEvent("Wallet"));
        super.onResume();
    }
}
