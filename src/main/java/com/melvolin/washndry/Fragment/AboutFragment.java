/*
 * Shows the About screen by inflating the fragment_about layout through data binding and reporting
 * a view-load analytics event. Each onResume posts a TitleEvent with "About Us" on the default
 * EventBus for subscribers that update the title.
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
import com.melvolin.washndry.databinding.FragmentAboutBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends Fragment {


    private AppCompatActivity appCompatActivity;
    private FragmentAboutBinding binding;

    public AboutFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent with attachToRoot false means the returned root is attached by the
        // fragment manager, not here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, null, false);
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("About Screen", "Init", "View", "load");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Posted on every resume, so returning to this fragment restores its title.
        EventBus.getDefault().post(new TitleEvent("About Us"));
        super.onResume();
    }
}
