/*
 * Gson wrapper listing joined events as Events items; both fields are null when absent.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class JoinedEvents(

    @field:SerializedName("success")
    val isSuccess: Boolean? = null,

    @field:SerializedName("all_events")
    val allEvents: List<Events>? = null
)
