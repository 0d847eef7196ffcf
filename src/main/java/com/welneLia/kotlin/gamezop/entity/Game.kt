/*
 * Parcelable model of one game. It is filled either by Gson through the SerializedName keys or by
 * hand from org.json through the companion parseResponse functions. The public overload walks a
 * JSONArray and hands each entry to the private overload. The private overload maps fields one by
 * one and delegates the nested objects to the parsers of Description, Assets and Categories.
 */
package com.welneLia.kotlin.gamezop.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

@Parcelize
data class Game(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("name")
    val name: Description? = null,
    @SerializedName("isPortrait")
    val isPortrait: Boolean? = null,
    @SerializedName("description")
    val description: Description? = null,
    @SerializedName("assets")
    val assets: Assets? = null,
    @SerializedName("categories")
    val categories: Categories? = null,
    @SerializedName("colorMuted")
    val colorMuted: String? = null,
    @SerializedName("colorVibrant")
    val colorVibrant: String? = null,
    @SerializedName("privateAllowed")
    val privateAllowed: Boolean? = null,
    @SerializedName("rating")
    val rating: Double? = null,
    @SerializedName("gamePlays")
    val gamePlays: Long? = null,
    @SerializedName("gameType")
    val gameType: String? = null,
    @SerializedName("is_banner")
    val isBanner: Boolean? = null,
    @SerializedName("howtoplay")
    val howtoplay: String? = null,
    @SerializedName("game_point_type")
    val gamePointType: String? = null
) : Parcelable {

    /**
     * The companion parsers build Game objects from org.json values instead of through Gson.
     */
    companion object {

        /**
         * Nested name, description, assets and categories stay null when their key is absent or
         * does not hold a JSON object.
         */
        private fun parseResponse(jsonObject: JSONObject): Game {
            // A missing key or a JSON null gives Kotlin null instead of the optString fallback.
            // For example, {"code":null} gives code = null.
            fun optString(key: String) = if (jsonObject.isNull(key)) null else jsonObject.optString(key)
            // Numbers and most flags get non-null defaults: a missing id or gamePlays becomes 0,
            // rating becomes 0.0, and privateAllowed and is_banner become false. Only isPortrait
            // keeps null when absent, as the nullable text fields do.
            return Game(
                id = jsonObject.optInt("id"),
                code = optString("code"),
                url = optString("url"),
                name = jsonObject.optJSONObject("name")?.let { Description.parseResponse(it) },
                isPortrait = if (jsonObject.isNull("isPortrait")) null else jsonObject.optBoolean("isPortrait"),
                description = jsonObject.optJSONObject("description")?.let { Description.parseResponse(it) },
                assets = jsonObject.optJSONObject("assets")?.let { Assets.parseResponse(it) },
                categories = jsonObject.optJSONObject("categories")?.let { Categories.parseResponse(it) },
                colorMuted = optString("colorMuted"),
                colorVibrant = optString("colorVibrant"),
                privateAllowed = jsonObject.optBoolean("privateAllowed"),
                rating = jsonObject.optDouble("rating", 0.0),
                gamePlays = jsonObject.optLong("gamePlays"),
                gameType = optString("gameType"),
                isBanner = jsonObject.optBoolean("is_banner"),
                howtoplay = optString("howtoplay"),
                gamePointType = optString("game_point_type")
            )
        }

        /**
         * A null array returns an empty list. Otherwise the result has one Game per index, in
         * array order.
         */
        fun parseResponse(jsonArray: JSONArray?): ArrayList<Game> {
            val games = ArrayList<Game>()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    // Each entry at index i is read with optJSONObject and is expected to be a
                    // JSON object.
                    games.add(parseResponse(jsonArray.optJSONObject(i)))
                }
            }
            return games
        }
    }
}
