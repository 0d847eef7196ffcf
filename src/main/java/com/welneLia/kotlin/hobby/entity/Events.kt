/*
 * Gson model of one event in a list: id, title, description, day, color and start and expiry
 * dates. Each value is nullable and the dates stay raw strings.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

/**
 * color and day are kept as the server sends them, with no parsing here.
 */
data class Events(

    @field:SerializedName("event_id")
    val eventId: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("day")
    val day: String? = null,

    @field:SerializedName("color")
    val color: String? = null,

    @field:SerializedName("start_date")
    val startDate: String? = null,

    @field:SerializedName("expiry_date")
    val expiryDate: String? = null
)
