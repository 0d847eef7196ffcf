/*
 * Gson model of a hobby feed page. Its fields are non-null with defaults: false for success and
 * already-joined, 0 for count, and an empty list of NewsfeedData.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName
import com.welneLia.entity.rewards.NewsfeedData

data class HobbyFeedMain(

    @field:SerializedName("success")
    val isSuccess: Boolean = false,

    @field:SerializedName("count")
    val count: Int = 0,

    @field:SerializedName("already_joined")
    val alreadyJoined: Boolean = false,

    @field:SerializedName("results")
    val results: List<NewsfeedData> = ArrayList()
)
