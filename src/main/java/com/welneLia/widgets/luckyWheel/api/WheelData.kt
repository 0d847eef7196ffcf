/*
 * Parses the wheel response into one model holding its id, spokes, prediction hash, info and
 * current time, handing the nested parts to SpokesData and PredictionHashData.
 */
package com.welneLia.widgets.luckyWheel.api

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONObject

class WheelData {
    var success = false
    var wheelId = 0
    var spokes: ArrayList<SpokesData> = ArrayList()
    /**
     * Set only by parseResponse; reading it on an instance built any other way throws.
     */
    lateinit var predictionHash: PredictionHashData
    var info: String = ""
    var currentTime: String = ""


    companion object {
        @JvmStatic
        fun parseResponse(response: JSONObject): WheelData {
            val model = WheelData()
            model.success = response.optBoolean("success")
            model.wheelId = response.optInt("wheel_id")
            // The response must contain a spokes array and a prediction_hash object, or these
            // assertions throw.
            var spokesArray: JSONArray = response.optJSONArray("spokes")!!
            model.spokes =  SpokesData.parseResponse(spokesArray)
            var jsonObject: JSONObject = response.optJSONObject("prediction_hash")!!
            model.predictionHash = PredictionHashData.parseResponse(jsonObject)
            model.info = response.optString("info")
            model.currentTime = response.optString("current_time")

            return model
        }
    }
}
