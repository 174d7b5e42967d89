/*
 * Shows the rate list screen by inflating its layout and reporting a screen-load analytics event
 * when the view is created. Unlike the order fragments, it loads no data, makes no network request
 * and sets no title event.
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
import com.melvolin.washndry.R;
import com.melvolin.washndry.databinding.FragmentRatelistBinding;

public class RateListFragment extends Fragment{

    private FragmentRatelistBinding binding;
    private AppCompatActivity appCompatActivity;

    @Override
    public void onCreate ( Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated binding supplies the root view that onCreateView returns.
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_ratelist, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        // Reported on each onCreateView, so every recreation of the view logs another load event.
        SuperwashApplication.ReportAnalytics("Rate List Screen","Init","View","load");
        return binding.getRoot();
    }

}
