/*
 * Reads the auth token, user id and full name from the app's default SharedPreferences. Missing
 * strings come back as "" and a missing id as 0. The key strings are private copies and must match
 * whatever writes these entries.
 */
package com.welneLia.kotlin.constants

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class SharedPrefsUtil(val context: Context) {

    var prefs : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @Suppress("PrivatePropertyName")
    private val authKey ="authentication_token"
    @Suppress("PrivatePropertyName")
    private val userId ="user_id"
    @Suppress("PrivatePropertyName")
    private val fullName ="full_name"

    fun getAuthToken() : String{
        return prefs.getString(authKey,"") ?: ""
    }

    /**
     * Returns 0 when no id is stored, so 0 cannot be told apart from an absent user.
     */
    fun getUserId() : Int {
        return prefs.getInt(userId,0)
    }
    fun getFullName() : String{
        return prefs.getString(fullName,"") ?: ""
    }
}
