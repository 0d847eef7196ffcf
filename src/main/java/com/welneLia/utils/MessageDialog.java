/*
 * Shows a one-button alert that can also close its activity.
 */
package com.welneLia.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class MessageDialog {

    /** Shows the message with an OK button; with finishActivity OK also closes the activity. */
    public static void createDialog(Context context, String message, boolean finishActivity) {
        // A finishing activity gets no dialog, since its window can no longer take one. The dialog
        // is non-cancelable, so only OK closes it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    if (finishActivity && context instanceof Activity) ((Activity) context).finish();
                })
                .show();
    }
}
