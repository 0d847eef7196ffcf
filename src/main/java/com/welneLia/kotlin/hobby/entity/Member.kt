/*
 * Gson model of an event member: an id, a name and an image, each null when missing.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class Member(

    @field:SerializedName("member_id")
    val memberId: Int? = null,

    @field:SerializedName("member_name")
    val memberName: String? = null,

    @field:SerializedName("member_img")
    val memberImg: String? = null
)
