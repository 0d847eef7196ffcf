package com.welneLia.kotlin.utility.extensions

import android.content.Context
import androidx.preference.PreferenceManager
import com.welneLia.utils.CheckLocation

object ContextStatic {

    /**
     * The label of the location deals are searched around: "Current Location" when the device
     * location is stored and location is on, the zone when the zone centre is the target, the
     * saved address when it is the target, else the zone.
     */
    @JvmStatic
    fun getUserLocation(context: Context): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val target = prefs.getString("targetLat", "") to prefs.getString("targetLong", "")
        return when {
            !prefs.getString("curLat", "").isNullOrEmpty() && !prefs.getString("curLong", "").isNullOrEmpty()
                    && CheckLocation.isLocationEnabled(context) -> "Current Location"
            (prefs.getString("zone_lat", "") to prefs.getString("zone_long", "")) == target -> prefs.getString("zone", "")
            (prefs.getString("saved_lat", "0") to prefs.getString("saved_lng", "0")) == target -> prefs.getString("user_location", "")
            else -> prefs.getString("zone", "")
        }
    }
}
