/*
 * Gson reply to a recent-event call: a nullable success flag and an info message.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class RecentEventResponse(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("info")
    val info: String? = null
)
