package com.welneLia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

public class GetTargetLatLong {

    /** Distances are shown only when the device location is stored and location is switched on. */
    public static boolean showDist(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return parse(prefs.getString("curLat", ""), prefs.getString("curLong", "")) != null
                && CheckLocation.isLocationEnabled(context);
    }

    /**
     * The device location when distances are shown, else the chosen target (zone centre or saved
     * address), else the zone centre; null when none is stored.
     */
    public static LatLng getLocation(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (showDist(context)) {
            return parse(prefs.getString("curLat", ""), prefs.getString("curLong", ""));
        }
        LatLng target = parse(prefs.getString("targetLat", ""), prefs.getString("targetLong", ""));
        if (target != null) return target;
        return parse(prefs.getString("zone_lat", ""), prefs.getString("zone_long", ""));
    }

    private static LatLng parse(String lat, String lng) {
        try {
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
