/*
 * Gson model of a live-score response. Each field is read from its snake_case JSON key, with the
 * Kotlin defaults false or null.
 */
package com.welneLia.kotlin.acl.models

import com.google.gson.annotations.SerializedName

data class MatchLiveScore(

    @field:SerializedName("success")
    val success: Boolean = false,

    @field:SerializedName("score_links")
    val scoreLinks: Any? = null,

    @field:SerializedName("is_match_over")
    val isMatchOver: Boolean = false,

    @field:SerializedName("is_match_live")
    val isMatchLive: Boolean = false,

    @field:SerializedName("match_status")
    val matchStatus: MatchStatus? = null,

    @field:SerializedName("info")
    val info: String? = null
)
