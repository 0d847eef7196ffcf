/*
 * Holds one banner record from a JSON response and builds it, or a list of them, from org.json
 * objects. The list overload walks the array by index and hands each element to the single-object
 * overload, so the list keeps the array's order. The Gson names mirror the keys read by hand, so
 * both routes fill the same fields.
 */
package com.welneLia.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

class HomeScreenBanner : Serializable {
    @SerializedName("id")
    var id: Int? = 0

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("flag_name")
    var flagName: String? = null

    @SerializedName("status")
    var status: Boolean? = null

    @SerializedName("small_banner")
    var smallBanner: String? = null

    @SerializedName("full_banner")
    var fullBanner: String? = null

    @SerializedName("is_popup")
    var isPopup: Boolean? = null

    @SerializedName("event")
    var event: Boolean? = null

    @SerializedName("popup_image")
    var popupImage: String? = null

    companion object {

        fun parseResponse(jsonObject: JSONObject): HomeScreenBanner {
            val homeScreenBanner = HomeScreenBanner()
            // Missing keys yield defaults rather than nulls: 0 for id, empty text for strings and
            // false for flags, so no field is null after this parse.
            homeScreenBanner.id = jsonObject.optInt("id")
            homeScreenBanner.updatedAt = jsonObject.optString("updated_at")
            homeScreenBanner.flagName=jsonObject.optString("flag_name")
            homeScreenBanner.status=jsonObject.optBoolean("status")
            homeScreenBanner.smallBanner=jsonObject.optString("small_banner")
            homeScreenBanner.fullBanner=jsonObject.optString("full_banner")
            homeScreenBanner.isPopup=jsonObject.optBoolean("is_popup")
            homeScreenBanner.event=jsonObject.optBoolean("event")
            homeScreenBanner.popupImage=jsonObject.optString("popup_image")

            return homeScreenBanner
        }

        fun parseResponse(jsonArray: JSONArray): ArrayList<HomeScreenBanner> {
            val list = ArrayList<HomeScreenBanner>()
            // An empty array returns an empty list.
            if(jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val bannerObject = jsonArray.optJSONObject(i)
                    list.add(HomeScreenBanner.parseResponse(bannerObject))
                }
            }
            return list
        }
    }
}
