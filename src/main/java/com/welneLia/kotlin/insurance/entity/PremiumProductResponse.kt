/*
 * One group of quote results: a header, the members' names and their plans. The lists are non-null
 * and default to empty. products is an ArrayList, the type Bundle.putParcelableArrayList needs.
 */
package com.welneLia.kotlin.insurance.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PremiumProductResponse(

    @field:SerializedName("groupHeader")
    val groupHeader: String? = null,

    @field:SerializedName("groupMembers")
    val groupMembers: List<String> = ArrayList(),

    @field:SerializedName("products")
    val products: ArrayList<PremiumProduct> = ArrayList()
) : Parcelable
