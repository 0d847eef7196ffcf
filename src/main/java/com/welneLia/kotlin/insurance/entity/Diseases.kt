/*
 * A disease with a nullable id and name. It is Parcelable, so lists of it fit in a Bundle, as
 * DiseasesListFragment reads from "obj". Being a data class, two diseases are equal when both id
 * and name match.
 */
package com.welneLia.kotlin.insurance.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Diseases(

    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("name")
    var name: String? = null
) : Parcelable
