/*
 * Gson model of room details: success flag, room id string, and nullable integers for maximum
 * players, minimum players, rounds and max_wait.
 */
package com.welneLia.kotlin.gamezop.entity

import com.google.gson.annotations.SerializedName

data class RoomDetailsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("max_players")
    val maxPlayers: Int? = null,
    @SerializedName("min_players")
    val minPlayers: Int? = null,
    @SerializedName("rounds")
    val rounds: Int? = null,
    @SerializedName("max_wait")
    val maxWait: Int? = null
)
