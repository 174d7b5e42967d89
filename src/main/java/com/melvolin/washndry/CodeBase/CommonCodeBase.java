package com.melvolin.washndry.CodeBase;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

/**
 * Singleton with helpers shared by the other CodeBase classes.
 */
public class CommonCodeBase {

    private static CommonCodeBase commonCodeBase;

    public synchronized static CommonCodeBase getInstance() {
        if (commonCodeBase == null) {
            commonCodeBase = new CommonCodeBase();
        }
        return commonCodeBase;
    }

    public void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * No action bar is ever handed to this class, so this is always null and
     * ApplicationCodeBase.setTitle does nothing; screen titles come from TitleEvent instead.
     */
    public ActionBar getActionBar() {
        return null;
    }
}
