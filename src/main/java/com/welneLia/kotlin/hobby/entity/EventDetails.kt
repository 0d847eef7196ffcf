/*
 * Gson model of one event's details, including its member list. Each field defaults to null when
 * its key is missing.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

/**
 * Coordinates and dates arrive as plain strings and must be parsed before use. alreadyMember is
 * the only var, so it can be changed in place; every other field is read-only.
 */
data class EventDetails(

    @field:SerializedName("event_id")
    val eventId: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("leader")
    val leader: String? = null,

    @field:SerializedName("image")
    val image: String? = null,

    @field:SerializedName("address")
    val address: String? = null,

    @field:SerializedName("latitude")
    val latitude: String? = null,

    @field:SerializedName("longitude")
    val longitude: String? = null,

    @field:SerializedName("start_date")
    val startDate: String? = null,

    @field:SerializedName("expiry_date")
    val expiryDate: String? = null,

    @field:SerializedName("already_member")
    var alreadyMember: Boolean? = null,

    @field:SerializedName("members")
    val members: List<Member>? = null
)
