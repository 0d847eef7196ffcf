/*
 * Gson model of one hobby: id, name, description, image and its leaders. Each field is nullable,
 * so check before display.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class HobbyList(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("hobby_img")
    val hobbyImg: String? = null,

    @field:SerializedName("leaders")
    val leaders: List<HobbyLeader>? = null
)
