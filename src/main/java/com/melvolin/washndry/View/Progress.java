/*
 * Wraps a ProgressDialog that is configured through the nested Builder. The caller sets the title
 * and cancelability on the Builder, calls build to create the dialog, and then uses show and
 * dismiss, which forward to it.
 */
package com.melvolin.washndry.View;

import android.app.Activity;
import android.app.ProgressDialog;

public class Progress {

    private ProgressDialog progressDialog;

    /**
     * Reads the Builder's fields once, so later changes to the Builder do not reach this dialog.
     */
    private Progress(Builder builder){
        progressDialog = new ProgressDialog(builder.context);
        progressDialog.setTitle(builder.title);
        progressDialog.setCancelable(builder.flag);
    }

    public void show(){
        progressDialog.show();
    }

    public void dismiss(){
        progressDialog.dismiss();
    }

    public static class Builder{

        private Activity context;
        private String title;
        /**
         * Defaults to false, so the dialog cannot be cancelled unless set_Cancleable(true) is
         * called; the title stays null if set_Title is skipped.
         */
        private boolean flag;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder set_Title(String title){
            this.title = title;
            return this;
        }

        public Builder set_Cancleable(boolean flag){
            this.flag = flag;
            return this;
        }

        public Progress build(){
            return new Progress(this);
        }

    }
}
