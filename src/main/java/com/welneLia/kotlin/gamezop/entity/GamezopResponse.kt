/*
 * Gson envelope of a success flag and a list of Game objects.
 */
package com.welneLia.kotlin.gamezop.entity

import com.google.gson.annotations.SerializedName

data class GamezopResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("games")
    val games: List<Game>? = null
)
