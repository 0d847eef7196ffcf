/*
 * Gson model of a hobby leader: a name and an image string, both nullable.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class HobbyLeader(

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("leader_image")
    val leaderImage: String? = null
)
