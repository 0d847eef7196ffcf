/*
 * Fetches a restaurant's deal details from an external service and hands the parsed result to a
 * caller-supplied callback. The request carries a JSON body holding the restaurant id. An HMAC-MD5
 * key computed from that same body is sent as a header. The response JSON is mapped by Gson into
 * DineoutDealDetails. Success and failure both end in the callback's single method, with failure
 * passing null, so callers must null-check the argument.
 */
package com.welneLia.repo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.dineoutUtils.DineoutDealDetails;
import com.welneLia.utils.HMacMD5Generator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DineoutDataRepo {

    public static void getDineOutDealDetailsToCheckOffers(ACApplication acApplication, DealDetails details,
                                                          int dineOutVendorPosition, LatLng gpsLocation,
                                                          DineoutDetailsCallback callback) {
        String pingUrl;
        JSONObject dineoutJson = new JSONObject();
        try {
            // If this put throws, the exception is only printed and the hash below is computed
            // over whatever body exists at that point.
            dineoutJson.put("rest_id", details.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The key is derived from the exact string form of the body, so it must be computed after
        // the body is filled and before it changes.
        String hKey = HMacMD5Generator.generateHMacMD5key(dineoutJson.toString());

        pingUrl = URLConstant.getDineoutDetails(details.getId());

        // The external queue is used here, not the application's regular request queue.
        RequestQueue dineoutRequestQueue = acApplication.getExternalRequestQueue();

        JsonObjectRequest dineoutRequest = new JsonObjectRequest(Request.Method.GET, pingUrl, dineoutJson,
                response -> {

                    DineoutDealDetails dineoutDealDetails = new Gson().fromJson(response.toString()
                            , new TypeToken<DineoutDealDetails>() {
                            }.getType());

                    callback.response(dineoutDealDetails);
                }, error -> {
            // Any network or HTTP error reaches the caller only as a null result.
            callback.response(null);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Auth-id", "YOUR_AUTH_ID");
                params.put("Auth-key", "YOUR_AUTH_KEY");
                params.put("Hash-key", hKey);

                return params;
            }
        };
        // Caching is off, so every check goes to the server.
        dineoutRequest.setShouldCache(false);
        dineoutRequestQueue.add(dineoutRequest);
    }

    public interface DineoutDetailsCallback {
        void response(DineoutDealDetails dineoutDealDetails);
    }

}
