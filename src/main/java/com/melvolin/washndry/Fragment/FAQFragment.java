/*
 * Shows the FAQ layout as a static screen; it reports a load analytics event when its view is
 * created and posts its title on the EventBus each time it resumes.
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
import com.melvolin.washndry.databinding.FragmentFaqBinding;

import org.greenrobot.eventbus.EventBus;

public class FAQFragment extends Fragment {

    private AppCompatActivity appCompatActivity;
    private FragmentFaqBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        EventBus.getDefault().post(new TitleEvent("FAQ"));
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached, because the fragment manager attaches the
        // returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("FAQ Screen","Init","View","load");
        return binding.getRoot();
    }

}
