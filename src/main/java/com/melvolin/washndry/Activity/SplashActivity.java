/*
 * Picks the first real screen from the stored LOGIN flag, which LoginActivity sets and
 * HomeActivity's logout clears: HomeActivity when the flag is true, otherwise FirstActivity. The
 * chosen class is handed to TimerCodeBase.startTimer.
 */
package com.melvolin.washndry.Activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.TimerCodeBase;
import com.melvolin.washndry.R;
import com.melvolin.washndry.databinding.ActivitySplashBinding;

public class SplashActivity  extends BaseActivity {
    private ActivitySplashBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // The flag is read only once, at creation, so the target is fixed before the timer starts.
        if (SharePrefrenceCodeBase.getInstance().getPreference(this).getPrefrenceBoolean(SharePrefrenceCodeBase.LOGIN)) {
            TimerCodeBase.getTimerCodeBase().startTimer(this, HomeActivity.class);
        } else {
            TimerCodeBase.getTimerCodeBase().startTimer(this, FirstActivity.class);
        }
        SuperwashApplication.ReportAnalytics("Splash Screen", "Init", "View", "load");

    }
}
