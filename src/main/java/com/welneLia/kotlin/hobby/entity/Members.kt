/*
 * Gson model of one listed member. The isLeader and isDeletable flags are boxed, so they may be
 * null, not just false.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class Members(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("member_img")
    val memberImg: String? = null,

    @field:SerializedName("is_leader")
    val isLeader: Boolean? = null,

    @field:SerializedName("is_deletable")
    val isDeletable: Boolean? = null
)
