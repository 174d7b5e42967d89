package com.melvolin.washndry.Debug;

import android.util.Log;

/**
 * Static logging helpers; everything goes to android.util.Log.
 */
public class SystemLog {

    public static void e(String tag, String message) {
        Log.e(tag, "" + message);
    }
}
