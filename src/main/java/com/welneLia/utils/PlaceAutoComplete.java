/*
 * Builds an autocomplete URL from the typed text and the user's country, queues a GET, then blocks
 * the calling thread on a latch that either listener releases, and reads each prediction's
 * description into the result.
 */
package com.welneLia.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.application.ACApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Place suggestions for typed text from the Places autocomplete service, asked on the external
 * request queue. It waits for the answer, so it is called from a Filter's background thread; no
 * answer within 20 s, or any failure, gives an empty list.
 */
public class PlaceAutoComplete {

    private static final String AUTOCOMPLETE_URL = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
    private static final String API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";

    public static ArrayList<String> autocomplete(String input, Context context) {
        ArrayList<String> resultList = new ArrayList<>();
        String url;
        try {
            String country = UserCountry.userCountryIsoCode(context);
            // The input is URL-encoded, so "new delhi" goes out as "new+delhi"; the country filter
            // is added only when a country code is known.
            url = AUTOCOMPLETE_URL + "?key=" + API_KEY + "&input=" + URLEncoder.encode(input, "utf8")
                    + (country.isEmpty() ? "" : "&components=country:" + country);
        } catch (UnsupportedEncodingException e) {
            return resultList;
        }
        // The one-slot array lets the listener lambda hand back the response, since a lambda can
        // only capture effectively final locals.
        final JSONObject[] reply = new JSONObject[1];
        final CountDownLatch done = new CountDownLatch(1);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            reply[0] = response;
            done.countDown();
        }, error -> done.countDown());
        // Caching is off so each call asks the service again rather than reusing a stored answer.
        request.setShouldCache(false);
        ((ACApplication) context.getApplicationContext()).getExternalRequestQueue().add(request);
        try {
            done.await(20, TimeUnit.SECONDS);
            // A null reply, left by an error or a timeout, leaves the list empty.
            JSONArray predictions = reply[0] == null ? null : reply[0].optJSONArray("predictions");
            if (predictions != null) {
                for (int i = 0; i < predictions.length(); i++) {
                    resultList.add(predictions.getJSONObject(i).getString("description"));
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultList;
    }
}
