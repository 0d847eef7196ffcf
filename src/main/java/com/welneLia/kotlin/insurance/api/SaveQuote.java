/*
 * Builds a JSON body from the quote fields and posts it with the saved account token in a "token"
 * header. It then reports to the QuoteCallBack: success only when the reply's "success" is true,
 * error otherwise.
 */
package com.welneLia.kotlin.insurance.api;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.kotlin.insurance.interfaces.QuoteCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a quote with the user's account so MyQuotes can list and reopen it.
 */
public class SaveQuote {

    /**
     * customerDetails is the profile the quote was made from; it is posted again for suggestions
     * when the quote is reopened.
     */
    public static void saveQuote(Activity activity, JSONObject customerDetails, String quoteName, String quoteId,
                                 String proposalId, String proposalStatus, QuoteCallBack callBack) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        JSONObject body = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null proposalId or status is left
        // out of the body. If a put throws, the error is printed and the request is still sent
        // with the fields set so far.
        try {
            body.put("quote_name", quoteName);
            body.put("quote_id", quoteId);
            body.put("customer_details", customerDetails);
            body.put("proposal_id", proposalId);
            body.put("proposal_status", proposalStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLConstant.SAVE_QUOTE, body, response -> {
            // A missing "success" reads as false and counts as an error.
            if (response.optBoolean("success")) callBack.success(response);
            else callBack.error();
        }, error -> callBack.error()) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The header is named "token", not Authorization, and uses "authentication_token"
                // from default preferences.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Caching is off, so a repeat save is actually sent.
        request.setShouldCache(false);
        ((ACApplication) activity.getApplication()).getRequestQueue().add(request);
    }
}
