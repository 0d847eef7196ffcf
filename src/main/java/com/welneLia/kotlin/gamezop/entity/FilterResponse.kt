/*
 * Gson envelope of a success flag and a list of filter strings.
 */
package com.welneLia.kotlin.gamezop.entity

import com.google.gson.annotations.SerializedName

data class FilterResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("filters")
    val filters: List<String>? = null
)
