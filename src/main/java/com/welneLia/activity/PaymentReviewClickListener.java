/*
 * Wraps a set of views and values from a DealDetailsActivity as a click listener and, on click,
 * hands them back to a method on that activity. The constructor stores its fourteen arguments in
 * the matching f$ fields in order. onClick passes f$1 through f$13 plus the clicked view to that
 * method.
 */
package com.welneLia.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PaymentReviewClickListener implements View.OnClickListener {
    /**
     * The fields are final and set only in the constructor, so every click forwards the same
     * instances captured when the listener was made.
     */
    public final DealDetailsActivity f$0;
    public final EditText f$1;
    public final TextView f$2;
    public final ProgressBar f$3;
    public final Button f$4;
    public final Dialog f$5;
    public final TextView f$6;
    public final TextView f$7;
    public final ImageView f$8;
    public final LinearLayout f$9;
    public final TextView f$10;
    public final String f$11;
    public final TextView f$12;
    public final TextView f$13;

    public PaymentReviewClickListener(DealDetailsActivity dealDetailsActivity, EditText editText, TextView textView, ProgressBar progressBar, Button button, Dialog dialog, TextView textView2, TextView textView3, ImageView imageView, LinearLayout linearLayout, TextView textView4, String str, TextView textView5, TextView textView6) {
        this.f$0 = dealDetailsActivity;
        this.f$1 = editText;
        this.f$2 = textView;
        this.f$3 = progressBar;
        this.f$4 = button;
        this.f$5 = dialog;
        this.f$6 = textView2;
        this.f$7 = textView3;
        this.f$8 = imageView;
        this.f$9 = linearLayout;
        this.f$10 = textView4;
        this.f$11 = str;
        this.f$12 = textView5;
        this.f$13 = textView6;
    }

    @Override
    public final void onClick(View view) {
        // The listener adds no behaviour of its own; whatever the click does happens in the
        // activity method called here.
        this.f$0._lambda$openPaymentReviewDialog$16$com_welneLia_activity_DealDetailsActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, view);
    }
}
