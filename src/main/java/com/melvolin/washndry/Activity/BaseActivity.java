package com.melvolin.washndry.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.melvolin.washndry.Loader.ACProgressBaseDialog;

/**
 * Base of every activity: the shared loader, toasts and the exit dialog. Fragments and adapters
 * reach these through their host activity.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * One loader per activity, created on the first showLoader.
     */
    private LoaderDialog loader;

    public void showLoader() {
        if (loader == null) {
            loader = new LoaderDialog(this);
        }
        if (!loader.isShowing()) {
            loader.show();
        }
    }

    /**
     * Safe to call when no loader was ever shown.
     */
    public void dismissLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    public void showExitDailog() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A spinning progress wheel a quarter of the screen's shorter side wide, which the user cannot
     * cancel.
     */
    private static class LoaderDialog extends ACProgressBaseDialog {
        LoaderDialog(Context context) {
            super(context);
            int size = getMinimumSideOfScreen(context) / 4;
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            setContentView(progressBar, new ViewGroup.LayoutParams(size, size));
            setCancelable(false);
        }
    }
}
