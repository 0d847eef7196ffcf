/*
 * Rating choices response mapped by Gson: a success flag and a list of RatingsDesc, both nullable.
 */
package com.welneLia.kotlin.rating.entity

import com.google.gson.annotations.SerializedName

data class RatingValues(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("data")
    val data: List<RatingsDesc>? = null
)
