package com.welneLia.utils;

import android.app.Activity;
import android.view.WindowManager;

/** Blocks touches on a screen while a request runs, and lets them through again. */
public class WindowsFlag {

    public static void setWindowUnTouchable(Activity activity) {
        if (activity != null)
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public static void clearWindowUnTouchable(Activity activity) {
        if (activity != null)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
