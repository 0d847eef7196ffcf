/*
 * Gson model of one test centre, with name, address, a Double distance and phone, all nullable.
 * TestCenterAdapterJava binds these fields into each row.
 */
package com.welneLia.kotlin.health.entity

import com.google.gson.annotations.SerializedName

data class CCList(

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("address")
    val address: String? = null,

    @field:SerializedName("distance")
    val distance: Double? = null,

    @field:SerializedName("phone")
    val phone: String? = null
)
