/*
 * Uploads locally stored analytics rows to the server as a background WorkManager job. doWork
 * builds one JSON batch from the event-tracking table and another from the notification-tracking
 * table. It posts each non-empty batch through the application's shared Volley queue; an empty
 * table yields null and no request is made. The job reports success as soon as the requests are
 * queued, without waiting for replies. When a reply carries success true, the matching table is
 * cleared through the same DBController; on any other reply or an error, the rows stay and go out
 * again on the next run.
 */
package com.welneLia.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.application.ACApplication;
import com.welneLia.database.DBController;
import com.welneLia.entity.NotificationDataForServer;
import com.welneLia.entity.TrackingData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsWorkerTask extends Worker {
    public static final String ACTION_DONE = "GcmTaskService#ACTION_DONE";

    public static final String EXTRA_RESULT = "extra_result";

    /**
     * Created in doPeriodicTask and kept as a field because the Volley response listeners run
     * later and clear tables through it.
     */
    private DBController dbHandler;
    private SharedPreferences prefs;
    /**
     * Kept from the constructor; sendTrackingData reaches the shared RequestQueue through its
     * application context, which therefore must be an ACApplication.
     */
    private Context context;

    public AnalyticsWorkerTask(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
        this.context=context;
    }
    @Override
    public ListenableWorker.Result doWork() {
        doPeriodicTask();
        return new ListenableWorker.Result.Success();
    }

    private void doPeriodicTask() {
        System.out.println("alarm called: "+System.currentTimeMillis());
        // Both handles are set up here, before either builder runs, because makeJsonForTracking
        // reads the database and makeJsonForNotificationTracking also reads the settings.
        dbHandler=new DBController(getApplicationContext());
        prefs= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        System.out.println("EventAnalytics service Started");

        // The two uploads are independent: a JSONException while preparing the first is caught so
        // that the notification batch is still attempted.
        try {
            JSONObject json = makeJsonForTracking();
            if(json!=null)
                sendTrackingData(json,0);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject json = makeJsonForNotificationTracking();
            if(json!=null)
                sendTrackingData(json,1);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * val selects both the endpoint and the table cleared on success: 0 for event tracking and 1
     * for notification tracking, the only two values doPeriodicTask passes.
     */
    public void sendTrackingData(JSONObject json, final int val) throws JSONException {
        String tagReq=null;
        switch (val){
            case 0:tagReq="https://rewards.example/api/v1/tracking";
                break;
            case 1:tagReq="https://rewards.example/api/v1/notification_track";
                break;
        }
        RequestQueue requestQueue = ((ACApplication) context.getApplicationContext()).getRequestQueue();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,tagReq, json,
                new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject response) {
                        // success stays false when the reply lacks a boolean success field,
                        // because getBoolean's exception is caught; the table is then left
                        // untouched and its rows are sent again next run.
                        boolean success = false;
                        Log.e("Analytics Responses", response.toString());
                        try {
                            success = response.getBoolean("success");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        if (success) {
                            // clear the rows that were sent
                            switch (val){
                                case 0:
                                    dbHandler.deleteData();
                                    break;
                                case 1:
                                    dbHandler.deleteNotificationData();
                                    break;
                            }
                        }
                    }

                }, new Response.ErrorListener() {
            // Network or HTTP errors delete nothing, so the unsent rows are included in the next
            // batch.
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Caching is switched off for this POST, so its response is neither written to nor served
        // from Volley's cache.
        jsonObjReq.setShouldCache(false);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Builds {track_array: [...]} with one object per row of the tracking table, or returns null
     * when the table is empty so no request is made. A row whose fields throw JSONException is
     * left out of the array, while the other rows are still added.
     */
    public JSONObject makeJsonForTracking() {

        JSONObject json = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        ArrayList<TrackingData> trackingDataArrayList=dbHandler.getAllData();
        Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if(trackingDataArrayList.size()!=0) {

            for(int itemno=0;itemno<trackingDataArrayList.size();itemno++){
                JSONObject eachTrackData=new JSONObject();

                try {
                    eachTrackData.put("user_id",trackingDataArrayList.get(itemno).getUserId());
                    // A vendor id of 0 is sent as an empty string instead of a number; for
                    // example, a row with vendorId 0 yields vendor_id "" and one with 42 yields
                    // vendor_id 42.
                    if(trackingDataArrayList.get(itemno).getVendorId()!=0)
                        eachTrackData.put("vendor_id",trackingDataArrayList.get(itemno).getVendorId());
                    else
                        eachTrackData.put("vendor_id","");
                    eachTrackData.put("browser",trackingDataArrayList.get(itemno).getBrowser());
                    // ip is always sent empty and device_type always as Android; neither value
                    // comes from the row.
                    eachTrackData.put("ip","");
                    eachTrackData.put("event",trackingDataArrayList.get(itemno).getEvent());
                    eachTrackData.put("details", trackingDataArrayList.get(itemno).getDetails());
                    eachTrackData.put("created_at",trackingDataArrayList.get(itemno).getCreated_at());
                    eachTrackData.put("comment",trackingDataArrayList.get(itemno).getComment());
                    eachTrackData.put("rating",trackingDataArrayList.get(itemno).getRating());
                    eachTrackData.put("location_distance", trackingDataArrayList.get(itemno).getLocation_distance());
                    eachTrackData.put("device_type", "Android");

                    // Only the values 0, 1 and 2 are copied; for any other value, the row's object
                    // has no success key at all.
                    switch (trackingDataArrayList.get(itemno).getSuccess()){
                        case 0:
                            eachTrackData.put("success", 0);
                            break;
                        case 1:
                            eachTrackData.put("success", 1);
                            break;
                        case 2:
                            eachTrackData.put("success",2);
                    }
                    jsonArray.put(eachTrackData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                json.put("track_array",jsonArray);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return json;
        }
        return null;
    }

    /**
     * Builds {notification_array: [...]} from the notification table in the same way as
     * makeJsonForTracking, returning null when the table has no rows.
     */
    public JSONObject makeJsonForNotificationTracking() {

        JSONObject json = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        ArrayList<NotificationDataForServer> trackingNotiDataArrayList=dbHandler.getAllDataFromNotificationTable();
        if(trackingNotiDataArrayList.size()!=0) {
            for(int itemno=0;itemno<trackingNotiDataArrayList.size();itemno++){
                JSONObject eachTrackData=new JSONObject();
                try {
                    eachTrackData.put("max_distance",trackingNotiDataArrayList.get(itemno).getMaxDist());
                    eachTrackData.put("min_distance",trackingNotiDataArrayList.get(itemno).getMinDist());
                    eachTrackData.put("user_id",trackingNotiDataArrayList.get(itemno).getUserId());
                    eachTrackData.put("success",trackingNotiDataArrayList.get(itemno).getSuccess());
                    eachTrackData.put("deallist",trackingNotiDataArrayList.get(itemno).getDealList());

                    // These eight settings are read from preferences at upload time, not stored
                    // with each row, so every object in one batch carries the same values; the
                    // second argument is the fallback used when the key was never saved.
                    eachTrackData.put("frequency",prefs.getInt("notify_frequency",120));
                    eachTrackData.put("distance",prefs.getInt("notify_distance",200));
                    eachTrackData.put("min_last_notify_dist",prefs.getInt("min_last_notify_dist",300));
                    eachTrackData.put("min_home_dist",prefs.getInt("min_home_dist",500));
                    eachTrackData.put("min_office_dist",prefs.getInt("min_office_dist",500));
                    eachTrackData.put("min_last_checked_loc_dist",prefs.getInt("min_last_checked_loc_dist",100));
                    eachTrackData.put("foreground_interval",prefs.getInt("foreground_interval",5));
                    eachTrackData.put("background_interval",prefs.getInt("background_interval",300));

                    jsonArray.put(eachTrackData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                json.put("notification_array",jsonArray);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return json;
        }
        return null;
    }
}
