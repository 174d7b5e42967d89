/*
 * Lazily created singleton that moves the app from one activity to another. startTimer waits two
 * seconds on a CountDownTimer, then finishes the given activity and starts the target class
 * through reDirectIntent.
 */
package com.melvolin.washndry.CodeBase;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

public class TimerCodeBase {

    private static TimerCodeBase timerCodeBase;

    public synchronized static TimerCodeBase getTimerCodeBase() {
        if (timerCodeBase == null) {
            timerCodeBase = new TimerCodeBase();
        }
        return timerCodeBase;
    }

    public void reDirectIntent(AppCompatActivity appCompatActivity, Class classname) {
        Intent intent = new Intent(appCompatActivity, classname);
        appCompatActivity.startActivity(intent);
    }

    public void startTimer(final AppCompatActivity appCompatActivity, final Class classname) {
        // Ticks every second, but onTick does nothing; only onFinish acts, about 2000 ms after
        // start.
        new CountDownTimer(2000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // finish only schedules the activity's end, so it still serves as the context for
                // the intent that follows.
                appCompatActivity.finish();
                reDirectIntent(appCompatActivity, classname);
            }
        }.start();

    }


}
