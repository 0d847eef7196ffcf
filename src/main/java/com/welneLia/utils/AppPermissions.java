/*
 * Checks runtime permissions with ContextCompat and stops at the first permission that is not
 * granted.
 */
package com.welneLia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class AppPermissions {

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        // Also reached when context or permissions is null, or the list is empty, so those cases
        // count as granted.
        return true;
    }
}
