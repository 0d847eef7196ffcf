/*
 * Gson result holding a success flag and a url string, both nullable.
 */
package com.welneLia.kotlin.games.entity

import com.google.gson.annotations.SerializedName

data class HunterGamesResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("url")
    val url: String? = null
)
