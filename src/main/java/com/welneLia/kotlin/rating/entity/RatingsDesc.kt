/*
 * One rating level from the response: its rating value, its display name and the strings under
 * rating_data, all nullable.
 */
package com.welneLia.kotlin.rating.entity

import com.google.gson.annotations.SerializedName

data class RatingsDesc(

    @field:SerializedName("rating")
    val rating: String? = null,

    @field:SerializedName("rating_name")
    val ratingName: String? = null,

    @field:SerializedName("rating_data")
    val ratingData: List<String>? = null
)
