/*
 * Holds a set of asset strings (brick, cover, square, thumb, wall and a list of screens).
 * parseResponse builds it by hand from org.json, apart from the Gson names declared on the
 * properties. It is Parcelable so it can be passed in a Bundle.
 */
package com.welneLia.kotlin.gamezop.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

@Parcelize
data class Assets(
    @SerializedName("brick")
    var brick: String? = null,
    @SerializedName("brickTiny")
    var brickTiny: String? = null,
    @SerializedName("cover")
    var cover: String? = null,
    @SerializedName("coverTiny")
    var coverTiny: String? = null,
    @SerializedName("screens")
    var screens: ArrayList<String> = arrayListOf(),
    @SerializedName("square")
    var square: String? = null,
    @SerializedName("thumb")
    var thumb: String? = null,
    @SerializedName("wall")
    var wall: String? = null
) : Parcelable {

    companion object {

        /**
         * Starts from a fresh Assets, so screens begins empty and holds only entries taken from
         * this JSON.
         */
        fun parseResponse(jsonObject: JSONObject) : Assets {

            val assets = Assets()

            // optString returns an empty string for a missing key. So after parsing, these fields
            // are never null, even though the properties allow null.
            assets.brick = jsonObject.optString("brick")
            assets.brickTiny = jsonObject.optString("brickTiny")
            assets.cover = jsonObject.optString("cover")
            assets.coverTiny = jsonObject.optString("coverTiny")
            assets.square = jsonObject.optString("square")
            assets.thumb = jsonObject.optString("thumb")
            assets.wall = jsonObject.optString("wall")

            // A missing or non-array "screens" value leaves this empty array and gives an empty
            // list. For example, ["a","b"] adds "a" and then "b".
            var screens = JSONArray()
            if (jsonObject.optJSONArray("screens")!=null){
                screens = jsonObject.optJSONArray("screens")
            }
            if (screens.length()>0){
                for (i in 0 until screens.length()){
                    val item = screens.optString(i)
                    assets.screens.add(item)
                }
            }
            return assets
        }
    }
}
