/*
 * Gson model for a response that holds one optional status string.
 */
package com.welneLia.kotlin.acl.models

import com.google.gson.annotations.SerializedName

data class MatchStatus(

    @field:SerializedName("status")
    val status: String? = null
)
