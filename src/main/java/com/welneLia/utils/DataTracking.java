/*
 * Builds one TrackingData row from the caller's vendor, event, details and user values plus fixed
 * defaults. It writes the row through DBController using the context given at construction.
 */
package com.welneLia.utils;

import android.content.Context;

import com.welneLia.database.DBController;
import com.welneLia.entity.TrackingData;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Queues a tracking event in the local tracking table, in the form BaseActivity's own
 * insertDataToTrackTab writes; BaseActivity's SendTask uploads the rows and deletes them.
 */
public class DataTracking {

    private final Context context;

    public DataTracking(Context context) {
        this.context = context;
    }

    public void insertDataToTrackTab(int vendorId, int event, String details, int userId) {
        try {
            TrackingData trackingData = new TrackingData();
            trackingData.setUserId(userId);
            trackingData.setVendorId(vendorId);
            trackingData.setBrowser("Android");
            trackingData.setEvent(event);
            trackingData.setDetails(details);
            // Stamped in the device's local time zone with zero-padded, 24-hour fields.
            trackingData.setCreated_at(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime()));
            trackingData.setRating(0);
            trackingData.setComment("");
            trackingData.setLocation_distance(0);
            trackingData.setSuccess(0);
            new DBController(context).insertDataToTrackTable(trackingData);
        } catch (NullPointerException | IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
