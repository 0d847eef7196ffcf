/*
 * Wraps a single "en" string parsed by hand from JSON, and is Parcelable.
 */
package com.welneLia.kotlin.gamezop.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class Description(
    @SerializedName("en")
    var en: String? = null
) : Parcelable {

    companion object {

        fun parseResponse(jsonObject: JSONObject) : Description{

            val description = Description()
            // A missing key gives an empty string here, not null.
            description.en = jsonObject.optString("en")

            return description
        }
    }
}
