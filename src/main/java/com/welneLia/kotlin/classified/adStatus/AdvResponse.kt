/*
 * Gson envelope for the ads list: a success flag and a list of UserAdvItem.
 */
package com.welneLia.kotlin.classified.adStatus

import com.google.gson.annotations.SerializedName

data class AdvResponse(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("advs")
    val advs: List<UserAdvItem>? = null
)
