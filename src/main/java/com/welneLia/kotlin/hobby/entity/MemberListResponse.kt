/*
 * Gson reply listing a group's members. It carries a total count separate from the list itself,
 * plus an info message; all are nullable.
 */
package com.welneLia.kotlin.hobby.entity

import com.google.gson.annotations.SerializedName

data class MemberListResponse(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("total_members")
    val totalMembers: Int? = null,

    @field:SerializedName("members")
    val members: List<Members>? = null,

    @field:SerializedName("info")
    val info: String? = null
)
