/*
 * Gson model of one feedback option: a nullable id and title.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class FeedbackList(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("title")
    val title: String? = null
)
