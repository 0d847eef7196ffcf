// Stand-in for Razorpay com.razorpay.Checkout: takes no payment. open() answers the opening activity (a
// PaymentResultListener) on the main thread with onPaymentError(PAYMENT_CANCELED, ...), unless test code has
// set paidPaymentIdForTests, in which case it answers onPaymentSuccess with that id.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    /** Set only by tests: the payment id a "paid" answer carries. Null (the default) answers unpaid. */
    public static volatile String paidPaymentIdForTests;

    public static void preload(Context context) {
    }

    public void open(final Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) return;
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final String paidId = paidPaymentIdForTests;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paidId != null) listener.onPaymentSuccess(paidId);
            else listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled: no payment gateway in this build");
        });
    }
}
