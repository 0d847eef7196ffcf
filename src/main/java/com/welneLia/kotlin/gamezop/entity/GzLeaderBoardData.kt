/*
 * Gson row of a leaderboard: user id, name, optional image and corporate name, rank and total
 * scores. When the object is built in code without arguments, the Kotlin defaults give empty
 * strings and zeros.
 */
package com.welneLia.kotlin.gamezop.entity

import com.google.gson.annotations.SerializedName

data class GzLeaderBoardData(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("corporate_name")
    val corporateName: String? = null,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("total_scores")
    val totalScores: Int = 0
)
