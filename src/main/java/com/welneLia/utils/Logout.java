package com.welneLia.utils;

import android.content.SharedPreferences;

public class Logout {

    /** Clears every stored preference: login, token, profile, zone and location. */
    public static void removeDataOnLogout(SharedPreferences prefs) {
        prefs.edit().clear().apply();
    }
}
