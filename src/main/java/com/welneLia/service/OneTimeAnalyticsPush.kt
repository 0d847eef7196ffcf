/*
 * Uploads locally stored tracking records as one batched JSON POST from a WorkManager worker, and
 * clears the stored records once the server confirms. doWork builds the payload through
 * makeJsonForTracking, which reads all rows from databaseController, then hands a non-null result
 * to sendTrackingData, which queues a Volley request on the application's request queue. The
 * worker reports success as soon as the request is queued, so the network outcome arrives later
 * and never changes the work result.
 */
package com.welneLia.service

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.android.volley.Request
import com.android.volley.request.JsonObjectRequest
import com.welneLia.application.ACApplication
import com.welneLia.database.DBController
import com.welneLia.entity.TrackingData

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OneTimeAnalyticsPush(  private val ctx: Context,  workerParams: WorkerParameters) : Worker(ctx, workerParams) {

    /**
     * A JSONException is only printed and the worker still returns success, so WorkManager does
     * not retry.
     */
    override fun doWork(): Result {
        try {

            val jObject = makeJsonForTracking()
            // Null means the controller returned no list or an empty one, so no request is made.
            if (jObject != null) {
                sendTrackingData(jObject)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return Result.success()
    }

    private fun sendTrackingData(jObject: JSONObject) {
        ctx.applicationContext
        // The context given to the worker must be the ACApplication instance, or this cast throws.
        val requestQueue = (ctx as ACApplication).requestQueue
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST, "https://tracking.example/api/v1/tracking",
            jObject,
            { response ->
                var status: Boolean
                try {
                    // A missing or non-boolean "success" field counts as failure, so the rows stay
                    // stored for a later run.
                    status = response.getBoolean("success")
                } catch (e: JSONException) {
                    status = false
                    e.printStackTrace()
                }
                if (status) {
                    databaseController?.deleteData()
                }
            }
        ) {
            // The error listener only logs, and the stored rows are left in place.
            Log.e("Analytics Responses", "Unable to update") //No I18N
        }
        // Turns off Volley's response cache for this POST.
        jsonObjectRequest.setShouldCache(false)
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * Set in the constructor, so it is ready before doWork runs.
     */
    private var databaseController: DBController? = DBController(ctx)

    /**
     * Builds {"track_array": [...]} with one object per stored record, and returns null when there
     * are no records.
     */
    private fun makeJsonForTracking(): JSONObject? {
        val jObject = JSONObject()

        val trackArray = JSONArray()
        val trackingDetails: ArrayList<TrackingData>? = databaseController?.allData
        if (trackingDetails != null) {
            if (trackingDetails.size != 0) {
                for (i in trackingDetails.indices) {
                    val json = JSONObject()
                    try {
                        json.put("user_id",trackingDetails[i].userId)
                        // A vendorId of 0 is sent as an empty string, so 0 gives "vendor_id": ""
                        // while 5 gives "vendor_id": 5.
                        if (trackingDetails[i].vendorId != 0)
                            json.put("vendor_id", trackingDetails[i].vendorId)
                        else
                            json.put("vendor_id", "") //No I18N
                        json.put("browser", trackingDetails[i].browser) //No I18N
                        // ip is always sent empty, and device_type is always "Android".
                        json.put("ip", "") //No I18N
                        json.put("event", trackingDetails[i].event) //No I18N
                        json.put("details", trackingDetails[i].details) //No I18N
                        json.put("created_at", trackingDetails[i].created_at) //No I18N
                        json.put("comment", trackingDetails[i].comment) //No I18N
                        json.put("rating", trackingDetails[i].rating) //No I18N
                        json.put("location_distance", trackingDetails[i].location_distance) //No I18N
                        json.put("device_type", "Android") //No I18N
                        // Only the values 0, 1 and 2 are written, and any other value leaves out
                        // the "success" key.
                        when (trackingDetails[i].success) {
                            0 -> json.put("success", 0) //No I18N
                            1 -> json.put("success", 1) //No I18N
                            2 -> json.put("success", 2) //No I18N
                        }
                        trackArray.put(json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
                try {
                    jObject.put("track_array", trackArray)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            } else {
                return null
            }
        } else {
            return null
        }

        return jObject
    }
}
