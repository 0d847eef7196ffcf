/*
 * Gson envelope with a success flag, an info string, the leaderboard rows, and a separate
 * GzLeaderBoardData read from the user_object key.
 */
package com.welneLia.kotlin.gamezop.entity

import com.google.gson.annotations.SerializedName

data class GzLeaderBoardResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("leader_board")
    val leaderBoard: List<GzLeaderBoardData>? = null,
    @SerializedName("user_object")
    val userObject: GzLeaderBoardData? = null
)
