/*
 * success is non-null and defaults to false, so a reply without it reads as failure.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class EventJoinResponse(

    @field:SerializedName("success")
    val success: Boolean = false,

    @field:SerializedName("info")
    val info: String? = null
)
