/*
 * Gson wrapper for the hobby list: a success flag and the list, both null when absent.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class HobbyListResponse(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("hobby_list")
    val hobbyList: List<HobbyList>? = null
)
