/*
 * Shows the terms-and-conditions layout, logs a screen-load analytics event when its view is
 * created, and sets the title from a string resource on each resume.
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
import com.melvolin.washndry.databinding.FragmentTermsBinding;

import org.greenrobot.eventbus.EventBus;

public class TermsFragment extends Fragment {

    private FragmentTermsBinding binding;
    private AppCompatActivity appCompatActivity;

    @Override
    public void onResume() {
        // appCompatActivity is cached in onCreateView, which runs before onResume, so the resource
        // lookup has an activity to use.
        EventBus.getDefault().post(new TitleEvent(appCompatActivity.getResources().getString(R.string.nav_terms_conditions)));
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment manager attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("Terms Screen", "Init", "View", "load");

        return binding.getRoot();
    }
}
