/*
 * Holds one coin transaction with reason, time, type and coin count. It is filled either by Gson
 * through the field annotations or by the companion's parseResponse functions reading org.json
 * objects; the array overload passes each element, in order, to the single-object overload.
 */
package com.welneLia.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

class AdvantageCoinTransaction : Serializable {
    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("time")
    var time: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("coins")
    var coins: Int = 0

    companion object {

        fun parseResponse(jsonObject: JSONObject): AdvantageCoinTransaction {
            val transaction = AdvantageCoinTransaction()
            // optString and optInt give an empty string and 0 for a missing key, so parsed fields
            // are not left null the way the declared defaults are.
            transaction.reason = jsonObject.optString("reason")
            transaction.time = jsonObject.optString("time")
            transaction.type = jsonObject.optString("type")
            transaction.coins = jsonObject.optInt("coins")
            return transaction
        }

        fun parseResponse(jsonArray: JSONArray?): ArrayList<AdvantageCoinTransaction> {
            val list = ArrayList<AdvantageCoinTransaction>()
            // A null array yields an empty list rather than an error.
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    list.add(parseResponse(jsonArray.optJSONObject(i)))
                }
            }
            return list
        }
    }
}
