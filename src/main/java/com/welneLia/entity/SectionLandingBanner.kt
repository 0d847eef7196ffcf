/*
 * Describes a landing banner with an enabled flag, a key, a deep link and an image URL. The fields
 * can be filled by Gson through the annotations, or by hand from an org.json JSONObject through
 * parseResponse.
 */
package com.welneLia.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.json.JSONObject

class SectionLandingBanner : Serializable {
    @SerializedName("enabled")
    var enabled: Boolean? = null

    @SerializedName("key")
    var key: String = ""

    @SerializedName("deep_link")
    var deepLink: String = ""

    @SerializedName("image_url")
    var imageUrl: String = ""

    companion object {

        /**
         * Reads the same four keys by hand. optBoolean turns a missing "enabled" into false,
         * whereas Gson would leave it null. optString turns missing strings into empty strings.
         */
        fun parseResponse(jsonObject: JSONObject): SectionLandingBanner {
            val banner = SectionLandingBanner()
            banner.enabled = jsonObject.optBoolean("enabled")
            banner.key = jsonObject.optString("key")
            banner.deepLink = jsonObject.optString("deep_link")
            banner.imageUrl = jsonObject.optString("image_url")
            return banner
        }
    }
}
