/*
 * Gson wrapper for an event list; both the success flag and the events list are null when absent.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class EventListResponse(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("events")
    val events: List<Events>? = null
)
