/*
 * Gson model of a reply holding a success flag, a count, a list of CCList entries and an info
 * text; each field defaults to null, so a missing key leaves it null.
 */
package com.welneLia.kotlin.health.entity

import com.google.gson.annotations.SerializedName

data class CCResponse(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("count")
    val count: Int? = null,

    @field:SerializedName("test_centers")
    val testCenters: List<CCList>? = null,

    @field:SerializedName("info")
    val info: String? = null
)
