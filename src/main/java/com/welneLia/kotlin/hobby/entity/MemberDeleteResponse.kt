/*
 * Gson reply to removing a member: a nullable success flag and an info message.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class MemberDeleteResponse(

    @field:SerializedName("success")
    val isSuccess: Boolean? = null,

    @field:SerializedName("info")
    val info: String? = null
)
