/*
 * A GCM task service that, each time a task runs, uploads locally stored analytics events and
 * notification-tracking records to two server endpoints. It removes the local rows only after a
 * reply with success true. onRunTask calls doPeriodicTask, which sets up the database controller
 * and preferences that the payload builders and response listeners depend on, then builds and
 * queues each payload. Requests are queued asynchronously, so onRunTask returns before any reply
 * arrives. A failed upload leaves its rows in place for the next run.
 */
package com.welneLia.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.welneLia.application.ACApplication;
import com.welneLia.database.DBController;
import com.welneLia.entity.NotificationDataForServer;
import com.welneLia.entity.TrackingData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTask extends GcmTaskService {

    private static final String TAG = "MyTaskService";

    /**
     * Action and extras of the completion intent assembled in onRunTask.
     */
    public static final String ACTION_DONE = "GcmTaskService#ACTION_DONE";
    public static final String EXTRA_TAG = "extra_tag";
    public static final String EXTRA_RESULT = "extra_result";

    /**
     * Set in doPeriodicTask. The builders and the response listeners read it, so they must not run
     * before a task has.
     */
    private DBController dbHandler;
    /**
     * Read by makeJsonForNotificationTracking for the settings attached to every notification
     * record.
     */
    private SharedPreferences prefs;

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        // Logs the current time in whole seconds since the epoch.
        Log.e("PeriodicTaskOSC", "" + System.currentTimeMillis() / 1000);
        return super.onStartCommand(intent, flag, startId);
    }

    @Override
    public void onInitializeTasks() {

    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        Log.e(TAG, "" + System.currentTimeMillis() / 1000);
        String tag = taskParams.getTag();

        // Runs only until both requests are queued; the uploads finish later on the request queue.
        doPeriodicTask();

        Intent sendDone = new Intent();
        sendDone.setAction(ACTION_DONE);
        sendDone.putExtra(EXTRA_TAG, tag);
        sendDone.putExtra(EXTRA_RESULT, GcmNetworkManager.RESULT_SUCCESS);

        // Success is reported whatever the uploads' outcome, so the scheduler is not asked to
        // retry; unsent rows simply stay in the database.
        return GcmNetworkManager.RESULT_SUCCESS;

    }

    private void doPeriodicTask() {

        System.out.println("alarm called: " + System.currentTimeMillis());

        // A fresh controller replaces the field on every run.
        dbHandler = new DBController(getApplicationContext());
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        System.out.println("EventAnalytics service Started");

        try {
            JSONObject jsonForTracking = makeJsonForTracking();

            // A null payload means no stored rows, so no request is made.
            if (jsonForTracking != null)
                sendTrackingData(jsonForTracking, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is a separate try block, so a JSON failure in the first upload does not stop the
        // second.
        try {
            JSONObject jsonForNotificationTracking = makeJsonForNotificationTracking();
            if (jsonForNotificationTracking != null)
                sendTrackingData(jsonForNotificationTracking, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendTrackingData(JSONObject json, final int val) throws JSONException {
        String url = null;
        // val 0 selects the event tracking endpoint and 1 the notification endpoint; any other
        // value leaves url null.
        switch (val) {
            case 0:
                url = "https://rewards.example/api/v1/tracking";
                break;

            case 1:
                url = "https://rewards.example/api/v1/notification_track";
                break;
        }

        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url, json, response -> {
                    Log.e("Analytics Responses", response.toString());
                    // Stays false if the key is missing or unreadable, which keeps the local rows.
                    boolean success = false;
                    try {
                        success = response.getBoolean("success");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (success) {
                        // Clears only the table whose payload this reply belongs to, chosen by the
                        // same val as the URL.
                        switch (val) {
                            case 0:
                                dbHandler.deleteData();
                                break;

                            case 1:
                                dbHandler.deleteNotificationData();
                                break;
                        }
                    }
                }, error -> {

                });

        jsObjRequest.setShouldCache(false);
        queue.add(jsObjRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("EventAnalytics Service Destroyed ");
    }

    public JSONObject makeJsonForTracking() {

        JSONObject trackingJson = new JSONObject();

        JSONArray trackingJsonArray = new JSONArray();

        ArrayList<TrackingData> trackingData = dbHandler.getAllData();


        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // An empty table yields null, which makes doPeriodicTask skip the upload.
        if (trackingData.size() == 0)
            return null;
        for (int i = 0; i < trackingData.size(); i++) {

            JSONObject jsontemp = new JSONObject();
            try {
                jsontemp.put("user_id", trackingData.get(i).getUserId());
                // A vendor id of 0 stands for no vendor and is sent as an empty string.
                if (trackingData.get(i).getVendorId() != 0) {
                    jsontemp.put("vendor_id", trackingData.get(i).getVendorId());
                } else {
                    jsontemp.put("vendor_id", "");
                }
                jsontemp.put("browser", trackingData.get(i).getBrowser());
                // The ip field is always sent empty.
                jsontemp.put("ip", "");
                jsontemp.put("event", trackingData.get(i).getEvent());
                jsontemp.put("details", trackingData.get(i).getDetails());
                jsontemp.put("created_at", trackingData.get(i).getCreated_at());
                jsontemp.put("comment", trackingData.get(i).getComment());
                jsontemp.put("rating", trackingData.get(i).getRating());
                jsontemp.put("location_distance", trackingData.get(i).getLocation_distance());
                jsontemp.put("device_type", "Android");

                // Only stored values 0, 1 and 2 are copied; any other value leaves the "success"
                // key out of that record.
                switch (trackingData.get(i).getSuccess()) {
                    case 0:
                        jsontemp.put("success", 0);
                        break;

                    case 1:
                        jsontemp.put("success", 1);
                        break;

                    case 2:
                        jsontemp.put("success", 2);
                        break;
                }
                trackingJsonArray.put(jsontemp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            trackingJson.put("track_array", trackingJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return trackingJson;
    }

    public JSONObject makeJsonForNotificationTracking() {

        JSONObject trackingJson = new JSONObject();

        JSONArray trackingJsonArray = new JSONArray();

        ArrayList<NotificationDataForServer> notificationTrackingData = dbHandler.getAllDataFromNotificationTable();
        // An empty table yields null, so no notification upload is queued.
        if (notificationTrackingData.size() == 0)
            return null;
        for (int i = 0; i < notificationTrackingData.size(); i++) {

            JSONObject jsontemp = new JSONObject();
            try {
                jsontemp.put("max_distance", notificationTrackingData.get(i).getMaxDist());
                jsontemp.put("min_distance", notificationTrackingData.get(i).getMinDist());
                jsontemp.put("user_id", notificationTrackingData.get(i).getUserId());
                jsontemp.put("success", notificationTrackingData.get(i).getSuccess());
                jsontemp.put("deallist", notificationTrackingData.get(i).getDealList());
                // The same current settings are attached to every record, using the shown defaults
                // when unset; for example, background_interval defaults to 5 * 60 = 300.
                jsontemp.put("frequency", prefs.getInt("notify_frequency", 120));
                jsontemp.put("distance", prefs.getInt("notify_distance", 200));
                jsontemp.put("min_last_notify_dist", prefs.getInt("min_last_notify_dist", 300));
                jsontemp.put("min_home_dist", prefs.getInt("min_home_dist", 500));
                jsontemp.put("min_office_dist", prefs.getInt("min_office_dist", 500));
                jsontemp.put("min_last_checked_loc_dist", prefs.getInt("min_last_checked_loc_dist", 100));
                jsontemp.put("foreground_interval", prefs.getInt("foreground_interval", 5));
                jsontemp.put("background_interval", prefs.getInt("background_interval", 5 * 60));

                trackingJsonArray.put(jsontemp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // The server receives the records under "notification_array", while event records go
            // under "track_array".
            trackingJson.put("notification_array", trackingJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return trackingJson;
    }

}
