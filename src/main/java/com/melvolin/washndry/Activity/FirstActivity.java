/*
 * Shows the launch screen and reports its load to analytics. It offers two click handlers that
 * take a View: createAccount opens CreateAccountActivity and signIn opens LoginActivity. Neither
 * handler finishes this activity, so pressing Back from either screen returns here.
 */
package com.melvolin.washndry.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.R;
import com.melvolin.washndry.databinding.ActivityFirstBinding;

public class FirstActivity extends BaseActivity{

    ActivityFirstBinding binding;
    AppCompatActivity appCompatActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_first);
        appCompatActivity = this;

        SuperwashApplication.ReportAnalytics("Launch Screen", "Init", "View","load");
    }

    public void createAccount(View view){
        Intent intent = new Intent(appCompatActivity,CreateAccountActivity.class);
        startActivity(intent);
    }

    public void signIn(View view){
        Intent intent = new Intent(appCompatActivity,LoginActivity.class);
        startActivity(intent);
    }

}
