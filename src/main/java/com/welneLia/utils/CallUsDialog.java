/*
 * Builds a non-cancelable yes/no dialog. YES writes a tracking row through DataTracking with the
 * stored user_id, or 0 when none is stored, and then starts a direct phone call to the number in
 * resources.
 */
package com.welneLia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.welneLia.R;

/** Asks whether to call the helpline, as BaseActivity's call-us dialog does, and dials it. */
public class CallUsDialog {

    public void showCallUsDialog(Activity activity) {
        AlertDialog alert = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.call_us)).setCancelable(false)
                .setPositiveButton("YES", (dialog, id) -> {
                    new DataTracking(activity).insertDataToTrackTab(0, 36, "Call helpline",
                            PreferenceManager.getDefaultSharedPreferences(activity).getInt("user_id", 0));
                    dialog.cancel();
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + activity.getString(R.string.call_Customer_care_number)));
                    try {
                        // ACTION_CALL needs the CALL_PHONE permission. When it is missing, the
                        // SecurityException is only printed and no call is placed.
                        activity.startActivity(callIntent);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("NO", (dialog, id) -> dialog.cancel())
                .create();
        // Skipped while the activity is finishing, since a window can no longer be added for it
        // then.
        if (!activity.isFinishing()) alert.show();
    }
}
