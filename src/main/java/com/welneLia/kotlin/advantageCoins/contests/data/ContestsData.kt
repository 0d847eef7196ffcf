/*
 * Holds one contest as a Serializable object whose fields carry Gson names matching the server
 * keys, and can also be built by hand from org.json objects. The single-object parser copies each
 * key with opt getters, and the array parser runs it on each element in turn, so both paths share
 * the same key names. Because opt getters return 0, an empty string or false for absent keys, a
 * hand-parsed contest with no contest_id gets 0, not this class's default of -1.
 */
package com.welneLia.kotlin.advantageCoins.contests.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class ContestsData: Serializable {
    @SerializedName("contest_id")
    var contestID: Int=-1
    @SerializedName("contest_name")
    var contestName: String=""
    @SerializedName("contest_type")
    var contestType: String=""
    @SerializedName("android_banner_image")
    var bannerImage: String=""
    @SerializedName("colour_code")
    var colourCode: String=""
    @SerializedName("description")
    var description: String=""
    @SerializedName("sub_description")
    var subDescription: String=""
    @SerializedName("end_contest_time")
    var endContestTime: String=""
    @SerializedName("prize")
    var prize: String=""
    @SerializedName("price")
    var price: Int=0
    @SerializedName("is_show_timer")
    var isShowTimer: Boolean=false
    @SerializedName("ticket_bought")
    var ticketBought: Int=0
    @SerializedName("bottom_colour")
    var bottomColour: String=""
    @SerializedName("is_declared")
    var isDeclared: Boolean=false
    @SerializedName("announce_time")
    var announceTime: String=""
    @SerializedName("announcement_colour")
    var announcementColour: String=""

    companion object{
        /**
         * Creates a new instance and overwrites every field, including sub_description, so none of
         * the declared defaults remain.
         */
        fun parseResponse(jsonObject: JSONObject): ContestsData {
            val data = ContestsData()
            data.contestID = jsonObject.optInt("contest_id")
            data.contestName = jsonObject.optString("contest_name")
            data.contestType = jsonObject.optString("contest_type")
            data.bannerImage = jsonObject.optString("android_banner_image")
            data.colourCode = jsonObject.optString("colour_code")
            data.description = jsonObject.optString("description")
            data.endContestTime = jsonObject.optString("end_contest_time")
            data.prize = jsonObject.optString("prize")
            data.price = jsonObject.optInt("price")
            data.isShowTimer = jsonObject.optBoolean("is_show_timer")
            data.ticketBought = jsonObject.optInt("ticket_bought")
            data.bottomColour = jsonObject.optString("bottom_colour")
            data.isDeclared = jsonObject.optBoolean("is_declared")
            data.announceTime = jsonObject.optString("announce_time")
            data.announcementColour = jsonObject.optString("announcement_colour")

            data.subDescription = jsonObject.optString("sub_description")

            return data
        }

        /**
         * Returns a new list in array order, and an empty array gives an empty list.
         */
        fun parseResponse(jsonArray: JSONArray): ArrayList<ContestsData> {
            val dataList = ArrayList<ContestsData>()
            if (jsonArray.length() > 0) {
                // The range 0..<length visits indices 0 up to length-1, so a three-element array
                // yields indices 0, 1 and 2.
                for (i in 0..<jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    val data = parseResponse(jsonObject)
                    dataList.add(data)
                }
            }
            return dataList
        }
    }
}
