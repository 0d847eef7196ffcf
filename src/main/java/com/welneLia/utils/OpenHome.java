package com.welneLia.utils;

import android.app.Activity;
import android.content.Intent;

import com.welneLia.activity.BaseActivity;

public class OpenHome {

    /** Opens the home screen on a fresh task and closes the current screen. */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
