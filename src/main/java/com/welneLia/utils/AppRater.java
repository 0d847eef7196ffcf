package com.welneLia.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.welneLia.R;

/**
 * After a top rating, asks the user to rate the app in the store. "Rate now" opens the store and
 * "No, thanks" stop the prompt for good; "Later" only closes it. The prompt text is the same
 * whatever isFemale says.
 */
public class AppRater {

    private static final String PREF_DONT_SHOW = "app_rater_dont_show_again";

    public static void app_launched(Context context, boolean isFemale) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean(PREF_DONT_SHOW, false)) return;
        String appName = context.getString(R.string.app_name);
        new AlertDialog.Builder(context)
                .setTitle("Rate " + appName)
                .setMessage("Glad you enjoyed it! Would you take a moment to rate " + appName + "?")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    prefs.edit().putBoolean(PREF_DONT_SHOW, true).apply();
                    openStore(context);
                })
                .setNeutralButton("Later", (dialog, which) -> dialog.dismiss())
                .setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean(PREF_DONT_SHOW, true).apply())
                .show();
    }

    private static void openStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
