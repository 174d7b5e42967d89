/*
 * Shows why location cannot be displayed after the permission is refused. newInstance stores the
 * finish flag in the fragment arguments, onCreateDialog copies it into the field, and onDismiss
 * reads the field to decide whether to close the host.
 */
package com.melvolin.washndry.CodeBase;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Location permission helpers.
 */
public class PermissionUtils {

    /**
     * Tells the user that the location permission was denied. With finishActivity set, dismissing
     * it also finishes the host activity.
     */
    public static class PermissionDeniedDialog extends DialogFragment {

        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

        private boolean finishActivity = false;

        /**
         * Going through arguments rather than a constructor lets the flag survive when the system
         * re-creates the fragment.
         */
        public static PermissionDeniedDialog newInstance(boolean finishActivity) {
            Bundle arguments = new Bundle();
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);
            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            finishActivity = getArguments().getBoolean(ARGUMENT_FINISH_ACTIVITY);
            // The OK button has no listener of its own; tapping it just dismisses the dialog,
            // which runs onDismiss.
            return new AlertDialog.Builder(getActivity())
                    .setMessage("Location permission was denied, so your location cannot be shown.")
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // The fragment may already be detached, in which case there is no activity to finish.
            if (finishActivity && getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
