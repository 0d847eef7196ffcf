/*
 * Converts the display's pixel metrics into a physical diagonal size.
 */
package com.welneLia.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DeviceScreenSize {

    /** The diagonal of the activity's display in inches. */
    public static double getScreenSizeInInch(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixels divided by dots per inch on each axis, then Pythagoras. For example, 1080x1920 at
        // 420 dpi gives 2.57 and 4.57 inches, a diagonal of about 5.25 inches.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(x * x + y * y);
    }
}
