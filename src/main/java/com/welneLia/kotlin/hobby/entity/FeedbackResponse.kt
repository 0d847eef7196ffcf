/*
 * Gson wrapper for feedback options: a success flag and a list, both null when absent.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class FeedbackResponse(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("results")
    val results: List<FeedbackList>? = null
)
