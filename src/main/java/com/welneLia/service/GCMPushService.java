/*
 * Receives push-message payloads, stores them, shows them as a system notification and registers
 * this device for push delivery. On creation the service keeps preference handles in static
 * fields. Until a registration token has been saved, it also runs RegisterToken to fetch a GCM
 * token, store it and post it with the user id to the server. The static sendToApp and saveToLog
 * pass a message's default string to postNotification, which parses it, saves most messages to the
 * notification table and starts DownloadTask. DownloadTask fetches the optional image off the main
 * thread, then picks the screen the notification opens from the login state and the status; for
 * status 4 it also reports the distance from the message's location to the last saved position.
 */
package com.welneLia.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.StringRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.maps.model.LatLng;
import com.welneLia.R;
import com.welneLia.activity.DeleteNotificationActivity;
import com.welneLia.activity.MyBookingsActivity;
import com.welneLia.activity.NotificationReceiveActivity;
import com.welneLia.activity.SplashScreen;
import com.welneLia.application.ACApplication;
import com.welneLia.database.DBController;
import com.welneLia.entity.PushNotificationRegister;
import com.welneLia.entity.SaveNotification;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMPushService extends Service {

    private GoogleCloudMessaging gcm;
    /**
     * Static so that the static notification path and the AsyncTasks can read settings; it is set
     * only in onCreate, so those paths depend on the service having been created in this process.
     */
    static SharedPreferences prefs;
    /**
     * Separate preferences file named by R.string.preferences; it holds the first-launch flag that
     * decides whether token registration runs.
     */
    public static SharedPreferences savedValues;
    static DBController controller;


    @Override
    public void onCreate() {

        super.onCreate();

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String PREFS_NAME = getString(R.string.preferences);
        savedValues = getSharedPreferences(PREFS_NAME, 0);
        savedValues = getSharedPreferences(PREFS_NAME, MODE_MULTI_PROCESS);

        gcm = GoogleCloudMessaging.getInstance(getBaseContext());
        //check first launch
        if (savedValues.getBoolean(getString(R.string.first_launch), true)) {
            RegisterToken registerToken = new RegisterToken(this);
            registerToken.execute();
        }
    }

    /**
     * Reads the message text from the default key of the push extras; a null bundle gives an empty
     * message, which postNotification ignores.
     */
    public static void sendToApp(Bundle extras, Context context) {

        String msg = "";
        if (extras != null) {
            msg = extras.getString("default");
        }
        Intent strIntent = new Intent(context, SplashScreen.class);
        GCMPushService.postNotification(strIntent, context, msg);
    }

    /**
     * Parses a message whose fields sit under APNS_SANDBOX: title, body and image are under
     * aps.alert, while vendor_id, status, lat, long and disp_id sit at that level. Each field has
     * its own fallback, so a partial payload still produces a notification. For example, a payload
     * without APNS_SANDBOX throws at the first lookup, which is caught; this leaves empty texts
     * and status 1000, and the message is then saved and shown with an empty title. A status that
     * is not an integer makes parseInt throw out of this method.
     */
    protected static void postNotification(Intent strIntent, Context context, String strResult) {
        controller = new DBController(context);
        String photoUrl = "";
        String title,desc,status,dealId="",lat="0",lng="0",dispId="";
        // A null message is treated as empty, and an empty message neither saves nor shows
        // anything.
        if(strResult==null) strResult="";
        Log.e("Notification",strResult);
        if (!strResult.equalsIgnoreCase("")) {
            JSONObject jsonObject=null,alert,notificationMessage;
            // 1000 is the fallback status when the payload has none; it also keeps the parseInt
            // calls below from failing on an empty string.
            title=desc=status="";status="1000";
            try {
                jsonObject = new JSONObject(strResult).getJSONObject("APNS_SANDBOX");

                if(jsonObject!=null){

                    if(jsonObject.has("aps")){
                        try {
                            notificationMessage=jsonObject.getJSONObject("aps");

                            if(notificationMessage.has("alert")){
                                alert=notificationMessage.getJSONObject("alert");

                                title="";
                                desc="";
                                if(alert.has("title"))
                                    title=alert.getString("title");

                                if(alert.has("body"))
                                    desc=alert.getString("body");

                                photoUrl="";
                                if(alert.has("image"))
                                    photoUrl=alert.getString("image");
                            }
                        }catch (JSONException e){
                            Log.e("NotificationE",e.toString());
                        }
                    }

                    dealId="";
                    if(jsonObject.has("vendor_id")){
                        try{
                            dealId=jsonObject.getString("vendor_id");
                        }catch (JSONException e){
                            Log.e("NotificationE",e.toString());
                        }
                    }

                    if(jsonObject.has("status")){
                        try{
                            status=jsonObject.getString("status");
                        }catch (JSONException e){
                            Log.e("NotificationE",e.toString());
                        }
                    }

                    lat="0";
                    lng="0";
                    // The three reads share one try block. A missing lat therefore leaves lng and
                    // disp_id at their defaults as well, while a missing long keeps the lat
                    // already read but leaves disp_id empty.
                    try{
                        lat=jsonObject.getString("lat");
                        lng=jsonObject.getString("long");
                        dispId=jsonObject.getString("disp_id");
                    }catch (JSONException e){
                        Log.e("NotificationE",e.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Statuses 101 and 102 are still shown as notifications but are not stored in the
            // saved-notification table; every other status is stored.
            if(Integer.parseInt(status)==101 || Integer.parseInt(status)==102){ //don't save in notification table
            }else {
                SaveNotification saveNotification = new SaveNotification();
                saveNotification.setStatus(status);
                saveNotification.setDealId(dealId);
                saveNotification.setImgUrl(photoUrl);
                saveNotification.setDispId(dispId);
                saveNotification.setNotiDesc(desc);
                saveNotification.setNotiTitle(title);
                controller.insertToSaveNotiTab(saveNotification);
            }
            // The notification itself is posted by DownloadTask after the image fetch, even when
            // that fetch fails.
            DownloadTask downloadTask = new DownloadTask(context,photoUrl,title,desc,status,dealId,lat,lng,dispId); //download image and show notification
            downloadTask.execute();
        }
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6,371,000 m, rounded up to whole
     * meters. For example, two points one degree of latitude apart give 6371000 × π/180 ≈
     * 111194.9, which is returned as 111195. A null current location returns 0.
     */
    public static double getDistInMeter(LatLng curLoc,double nLat,double nLng){
        if(curLoc==null)    return 0;
        double earthRadius = 6371000;
        double dLat = Math.toRadians(nLat-curLoc.latitude);
        double dLng = Math.toRadians(nLng-curLoc.longitude);

        double a = Math.sin(dLat/2.0f) * Math.sin(dLat/2) + Math.cos(Math.toRadians(nLat)) * Math.cos(Math.toRadians(curLoc.latitude)) *
                Math.sin(dLng/2) * Math.sin(dLng/2);

        double c = 2* Math.atan2(Math.sqrt(a), Math.sqrt(1-a));

        double dist = earthRadius * c;
        dist = Math.ceil(dist);
        return dist;//in meters
    }

    public static class DownloadTask extends AsyncTask<Void, Void, Bitmap>{

        /**
         * Held weakly so that the pending task does not keep the context alive.
         */
        WeakReference<Context> weakReference;
        String urlParams,title,body,status,vendorId,lat,lng,dispId;

        DownloadTask(Context context,String url,String title,String description,String status,String vendorId,
                     String lat,String lng,String dispId){
            weakReference=new WeakReference<>(context);
            urlParams=url;
            this.title=title;
            this.body=description;
            this.status=status;
            this.vendorId=vendorId;
            this.lat=lat;
            this.lng=lng;
            this.dispId=dispId;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... strings) {
            try {
                URL url1=new URL(urlParams);
                try (InputStream stream=(InputStream)url1.getContent()) { return BitmapFactory.decodeStream(stream); }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // prefs is null if the service was never created in this process; the caught exception
            // then leaves isLog false, and the logged-out intent is used.
            boolean isLog = false;
            try {
                isLog = prefs.getBoolean("login", false);
            } catch (NullPointerException npe) {

            }
            Intent intent=null;
            Context context=weakReference.get();
            if (isLog) {
                // Logged-in routing by status: 1 opens the bookings screen with the title as
                // deal_list, and 4 opens the notification screen and also reports a distance.
                // Status 6 and every other status open the same notification screen with the same
                // extras a logged-out user gets.
                if(Integer.parseInt(status)==1){ //user_alert
                    intent = new Intent(context, MyBookingsActivity.class);
                    intent.putExtra("from_sns", true);
                    intent.putExtra("deal_list", title);
                }else if (Integer.parseInt(status)==4){ //checkin
                    intent = new Intent(context, NotificationReceiveActivity.class);
                    intent.putExtra("max_dist", (double) -1);
                    intent.putExtra("min_dist", (double) -1);
                    intent.putExtra("deal_list", title);
                    intent.putExtra("target_activity", 1);
                    intent.putExtra("vendor_id", vendorId);
                    intent.putExtra("status", status);

                    // Nothing is measured or reported when the last position has not been saved as
                    // curLat and curLong.
                    if(!prefs.getString("curLat", "").isEmpty() && !prefs.getString("curLong", "").isEmpty()){
                        LatLng currentLocation = new LatLng(Double.parseDouble(prefs.getString("curLat", "")), Double.parseDouble(prefs.getString("curLong", "")));

                        // 1000 m is used when the message's lat or long cannot be parsed, which is
                        // above the 100 m limit below.
                        double distance=1000;

                        try {
                            distance = getDistInMeter(currentLocation, Double.parseDouble(lat), Double.parseDouble(lng));
                        }catch (NumberFormatException nfe){
                            nfe.printStackTrace();
                        }
                        // disp_id is added to the intent only when the user is more than 100 m
                        // from the message's location; the distance report is sent either way,
                        // truncated to an int. For example, 250.0 m adds disp_id and sends 250,
                        // while 80.0 m sends 80 without it.
                        if(distance>100){   intent.putExtra("disp_id",dispId); }
                        sendUserBookingDetails(dispId,(int) distance,context);
                    }
                }else if (Integer.parseInt(status)==6){ //aff cb
                    intent = new Intent(context, NotificationReceiveActivity.class);
                    intent.putExtra("max_dist", (double) -1);
                    intent.putExtra("min_dist", (double) -1);
                    intent.putExtra("deal_list", title);
                    intent.putExtra("target_activity", 1);
                    intent.putExtra("vendor_id", vendorId);
                    intent.putExtra("status", status);

                }
                else {
                    intent = new Intent(context, NotificationReceiveActivity.class);
                    intent.putExtra("max_dist", (double) -1);
                    intent.putExtra("min_dist", (double) -1);
                    intent.putExtra("deal_list", title);
                    intent.putExtra("target_activity", 1);
                    intent.putExtra("vendor_id", vendorId);
                    intent.putExtra("status", status);

                }

            } else {
                intent = new Intent(context, NotificationReceiveActivity.class);
                intent.putExtra("max_dist", (double) -1);
                intent.putExtra("min_dist", (double) -1);
                intent.putExtra("deal_list", title);
                intent.putExtra("target_activity", 1);
                intent.putExtra("vendor_id", vendorId);
                intent.putExtra("status", status);
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras with the newest message's data. From Android 12 a mutability flag is
            // required, hence FLAG_IMMUTABLE there.
            PendingIntent pIntent;
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
                pIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            else
                pIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
            // The channel id must match the one created below, or on Android 8 and later the
            // notification is not shown.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "my_channel_01")
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(body);
            // The big-text style lets the full body show when the notification is expanded; it is
            // replaced by the picture style below when an image was decoded.
            NotificationCompat.BigTextStyle inBoxStyle_text = new NotificationCompat.BigTextStyle();
            inBoxStyle_text.bigText(body);
            mBuilder.setStyle(inBoxStyle_text);
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.setContentIntent(pIntent);
            //for delete intent
            Intent deleteIntent=new Intent(context,DeleteNotificationActivity.class);
            // Swiping the notification away starts DeleteNotificationActivity with the same extras
            // as the tap intent; because it targets a different component, it gets its own
            // PendingIntent despite sharing request code 0.
            deleteIntent.putExtra("max_dist",(double)-1); deleteIntent.putExtra("min_dist",(double)-1);
            deleteIntent.putExtra("deal_list",title);
            deleteIntent.putExtra("target_activity",1);
            deleteIntent.putExtra("vendor_id",vendorId); deleteIntent.putExtra("status",status);
            mBuilder.setDeleteIntent(PendingIntent.getActivity(context, 0, deleteIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));

            if(result!=null){
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.setBigContentTitle(title);
                bigPictureStyle.setSummaryText(body);
                bigPictureStyle.bigPicture(result);
                mBuilder.setStyle(bigPictureStyle);
            }else{
                Log.e("NotificationE","null");
            }

            mBuilder.setVibrate(new long[]{0, 500});
            mBuilder.setLights(Color.RED, 3000, 3000);
            Uri notification = Settings.System.DEFAULT_NOTIFICATION_URI;
            mBuilder.setSound(notification);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android 8; creating one with an id that already exists does
            // not add a second channel, so this runs on every notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.campaign_noti);
                NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", name, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            // Because the id 12346 is fixed, each new notification replaces the one currently
            // shown instead of stacking.
            mNotificationManager.notify(12346, mBuilder.build());
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the distance, disp_id and saved auth token as form fields to the location-based
     * cashback endpoint; the reply and any error are only logged. Hashtable rejects null values,
     * so disp_id must not be null; postNotification passes at least an empty string.
     */
    private static void sendUserBookingDetails(final String disp_id, final int distance, Context context) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://rewards.example/admin/direct_cashback_by_location",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("cnfrmng reservation",response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Err cnfrmng reservation",error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new Hashtable<>();

                params.put("distance", String.valueOf(distance));
                params.put("disp_id",disp_id);
                params.put("authentication_token", prefs.getString("authentication_token", ""));

                return params;
            }

        };
        RequestQueue queue = ((ACApplication) context.getApplicationContext()).getRequestQueue();
        stringRequest.setShouldCache(false);
        queue.add(stringRequest);
    }

    /**
     * Follows the same path as sendToApp, except that a NullPointerException from postNotification
     * is caught and printed instead of propagating.
     */
    protected void saveToLog(Bundle extras, Context context) {

        String msg = "";
        if (extras != null) {
            msg = extras.getString("default");
        }
        Intent strIntent = new Intent(context, SplashScreen.class);
        try {
            postNotification(strIntent, context, msg);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returning null means the service cannot be bound and runs only as a started service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registers the saved token and user id with the server, sending the auth token in a token
     * header. user_id falls back to 0 and the token to an empty string when they have not been
     * saved. Only a success value that parses as true sets sns_register; a false reply or a
     * network error leaves it unset.
     */
    public void sendSNSRegistrationToken() {
        RequestQueue snsRegRequestQueue = ((ACApplication) getApplication()).getRequestQueue();

        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        headerParams.put("token",prefs.getString("authentication_token",""));

        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("user_id", prefs.getInt("user_id", 0)+"");
        bodyParams.put("android_apid", prefs.getString("registration_token", ""));
        GsonRequest<PushNotificationRegister> snsRegReq = new GsonRequest<PushNotificationRegister>(Request.Method.POST,
                "https://rewards.example/api/v1/notification_apid", PushNotificationRegister.class, headerParams, bodyParams,
                new Response.Listener<PushNotificationRegister>() {
                    @Override
                    public void onResponse(PushNotificationRegister response) {
                        Log.i("registrationId",response.getSuccess()+"");
                        //successfully sent token so update prefs
                        boolean success = false;
                        // Boolean.parseBoolean is true only for the text true in any letter case,
                        // so a missing or null success value counts as failure.
                        success = Boolean.parseBoolean(response.getSuccess());
                        if (success) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("sns_register", true);
                            editor.apply();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        snsRegReq.setShouldCache(false);
        snsRegRequestQueue.add(snsRegReq);

    }

    /**
     * Fetches the registration token off the main thread, then stores it and sends it to the
     * server; the service is held weakly so that a pending task does not keep it alive.
     */
    public static class RegisterToken extends AsyncTask<Object, Void, Object> {

        WeakReference<GCMPushService> weakReference;

        RegisterToken(GCMPushService service) {
            weakReference = new WeakReference<>(service);
        }

        /**
         * An IOException from the token request, or a NullPointerException, is swallowed and
         * yields an empty string.
         */
        protected String doInBackground(Object... params) {
            GCMPushService service = weakReference.get();
            String regid="";
            try {
                InstanceID instanceID = InstanceID.getInstance(service);
                regid = instanceID.getToken(service.getString(R.string.project_number), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
                Log.i("registrationId", regid.isEmpty() ? "empty" : "received");
            }catch (IOException | NullPointerException e){

            }
            return regid;
        }

        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            GCMPushService gcmPushService = weakReference.get();
            // Nothing is stored or sent once the service is gone.
            if (result == null || gcmPushService==null) {
                return;
            }
            // Only a non-empty token clears the first-launch flag and is stored as
            // registration_token; an empty one leaves the flag set so the next onCreate tries
            // again. The registration request is sent either way, and apply updates the in-memory
            // default preferences at once, so that request reads the token just stored.
            if (!(result.toString().equalsIgnoreCase(""))) {
                SharedPreferences.Editor editor = savedValues.edit();
                editor.putBoolean(gcmPushService.getString(R.string.first_launch), false);
                editor.apply();
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(gcmPushService.getApplicationContext());
                SharedPreferences.Editor pedi = pref.edit();
                pedi.putString("registration_token",result.toString());
                pedi.apply();
            }
            //hit the api for sending SNS registration token
            gcmPushService.sendSNSRegistrationToken();

        }
    }
}
