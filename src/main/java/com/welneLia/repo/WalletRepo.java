/*
 * Two methods POST to the same wallet sync endpoint and differ only in how they filter by vendor.
 * On a reply with success true, each stores the total balance in the shared GetData instance and
 * then calls onSuccess. A reply with success false and a network error both go to onError. The
 * callback may be null, in which case only the stored balance is updated.
 */
package com.welneLia.repo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.MyWallet;
import com.welneLia.interfaces.WalletResponseCallback;
import com.welneLia.model.GetData;

import java.util.HashMap;
import java.util.Map;

public class WalletRepo {

    public static void getWalletBalance(Context context, WalletResponseCallback callback) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The context must be an Activity belonging to an ACApplication, or the cast throws.
        RequestQueue requestQueue = ((ACApplication) ((Activity) context).getApplication()).getRequestQueue();

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        Map<String, String> params = new HashMap<>();
        // The token travels in the form body here, not in a header; missing preference values are
        // sent as empty strings.
        params.put("authentication_token", prefs.getString("authentication_token", ""));
        params.put("country_id", prefs.getString("country_id", ""));
        params.put("is_total_sum", "true");

        GsonRequest gsonRequest = new GsonRequest<MyWallet>(Request.Method.POST,
                "https://rewards.example/api/v1/my_wallet_sync", MyWallet.class, headers, params, response -> {
            if (response.isSuccess()) {
                // The balance is stored before the callback runs, so callback code reading GetData
                // sees the new value.
                GetData._instance.setWalletBalance(response.getTotalWalletBalance());
                if (callback != null)
                    callback.onSuccess(response);
            } else {
                if (callback != null)
                    callback.onError();
            }
        }, error -> {
            if (callback != null)
                callback.onError();
        });

        gsonRequest.setShouldCache(false);
        requestQueue.add(gsonRequest);

    }

    /**
     * Same as getWalletBalance except for the vendor filter. A non-empty vendorId such as "12"
     * sends vendor_id=12 with is_total_sum=true. A null or empty vendorId omits vendor_id and
     * sends is_total_sum=false.
     */
    public static void getWalletBalanceForVendor(Context context, String vendorId, WalletResponseCallback callback) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        RequestQueue requestQueue = ((ACApplication) ((Activity) context).getApplication()).getRequestQueue();

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        Map<String, String> params = new HashMap<>();
        params.put("authentication_token", prefs.getString("authentication_token", ""));
        params.put("country_id", prefs.getString("country_id", ""));
        if (vendorId != null && !vendorId.isEmpty()) {
            params.put("vendor_id", vendorId);
            params.put("is_total_sum", "true");
        } else {
            params.put("is_total_sum", "false");
        }

        GsonRequest gsonRequest = new GsonRequest<MyWallet>(Request.Method.POST,
                "https://rewards.example/api/v1/my_wallet_sync", MyWallet.class, headers, params, response -> {
            if (response.isSuccess()) {
                GetData._instance.setWalletBalance(response.getTotalWalletBalance());
                if (callback != null)
                    callback.onSuccess(response);
            } else {
                if (callback != null)
                    callback.onError();
            }
        }, error -> {
            if (callback != null)
                callback.onError();
        });

        // Caching is off so each call returns a fresh balance.
        gsonRequest.setShouldCache(false);
        requestQueue.add(gsonRequest);

    }
}
