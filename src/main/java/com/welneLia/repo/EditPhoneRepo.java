/*
 * Asks the server to change the user's phone number, with the number and country code carried in
 * the URL and the auth token in a "token" header. On a reply whose "success" is true, it stores
 * the returned number and dialing code in the default shared preferences. The error listener does
 * nothing, so a failed request leaves the stored values unchanged and the caller gets no result.
 */
package com.welneLia.repo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class EditPhoneRepo {

    public static void getEditData(Context context, final String phoneNo, final String countryCode,
                                   String authToken) {
        // The context must be an Activity whose application is an ACApplication, otherwise this
        // cast throws ClassCastException.
        RequestQueue requestQueue = ((ACApplication) ((Activity) context).getApplication())
                .getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLConstant
                .getEditPhoneNumber(phoneNo, countryCode), null, response -> {
                    try {
                        // A missing "success" or phone field throws JSONException, which is
                        // printed, and nothing is stored.
                        if (response.getBoolean("success")) {

                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                            // Each value is written with its own edit and asynchronous apply.
                            prefs.edit().putString("phone", response.getString("phone_without_country_code")).apply();
                            prefs.edit().putString("phone_code", response.getString("phone_code")).apply();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {

        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", authToken);
                return params;
            }
        };

        request.setShouldCache(false);
        requestQueue.add(request);
    }

}
