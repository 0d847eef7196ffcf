/*
 * Gson model of one user ad: id, title, integer price, image list and creation time, all
 * read-only, plus a reason string that stays mutable. Every field is nullable.
 */
package com.welneLia.kotlin.classified.adStatus

import com.google.gson.annotations.SerializedName

data class UserAdvItem(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("price")
    val price: Int? = null,

    @field:SerializedName("images")
    val images: List<String>? = null,

    @field:SerializedName("created_at")
    val createdAt: String? = null,

    @field:SerializedName("reason")
    var reason: String? = null
)
