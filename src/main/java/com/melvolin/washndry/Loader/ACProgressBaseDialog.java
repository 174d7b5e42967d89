/*
 * Abstract base for the loader dialogs. Each instance is themed with R.style.ACPLDialog and has a
 * transparent window. getMinimumSideOfScreen gives subclasses the shorter side of the default
 * display, in pixels.
 */
package com.melvolin.washndry.Loader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.melvolin.washndry.R;

public abstract class ACProgressBaseDialog extends Dialog {
    protected ACProgressBaseDialog(Context context) {
        super(context, R.style.ACPLDialog);
        // A transparent window background, so only the dialog's own content shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected int getMinimumSideOfScreen(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int min;
        // Display.getSize(Point) needs API 13 (HONEYCOMB_MR2), so older devices use the deprecated
        // width and height getters. Either way a 1080x1920 display returns 1080.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            min = Math.min(size.x, size.y);
        } else {
            min = Math.min(display.getWidth(), display.getHeight());
        }
        return min;
    }
}
