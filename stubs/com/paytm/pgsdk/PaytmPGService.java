/*
 * Plain stand-in for the unavailable Paytm payment SDK. Here no payment page opens and nothing is
 * paid: every transaction is reported as cancelled, through the callback's onTransactionCancel
 * posted to the main looper.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /**
     * The certificate is the SDK's optional client certificate; the callers pass null.
     */
    public void initialize(PaytmOrder order, Object certificate) {
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionCancel("Transaction cancelled", new Bundle());
            }
        });
    }
}
