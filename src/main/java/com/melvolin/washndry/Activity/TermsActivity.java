/*
 * Shows the terms screen, opened from the login screen's terms link; its view comes from the
 * activity_terms layout, and a load event is reported to analytics.
 */
package com.melvolin.washndry.Activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.R;
import com.melvolin.washndry.databinding.ActivityTermsBinding;

public class TermsActivity extends BaseActivity {
    private ActivityTermsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms);
        SuperwashApplication.ReportAnalytics("Terms Screen", "Init", "View", "load");
    }
}
