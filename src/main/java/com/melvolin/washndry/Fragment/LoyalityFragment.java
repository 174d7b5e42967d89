/*
 * Shows a static loyalty screen from the fragment_loyality layout and reports a load event to
 * analytics each time its view is created.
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
import com.melvolin.washndry.databinding.FragmentLoyalityBinding;

public class LoyalityFragment extends Fragment {
    private AppCompatActivity appCompatActivity;
    private FragmentLoyalityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are ignored and
        // the container gives it default layout parameters.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loyality, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("Loyality Screen", "Init", "View", "load");
        return binding.getRoot();
    }
}
