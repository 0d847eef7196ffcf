/*
 * Gson wrapper for an event-details reply: a success flag, the EventDetails object and an info
 * message, all null when absent.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class EventDetailsResponse(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("event_detail")
    val eventDetail: EventDetails? = null,

    @field:SerializedName("info")
    val info: String? = null
)
