/*
 * A suggested plan as listed by ProductListAdapter. productId is non-null and defaults to 0, while
 * the text fields may be null. uniquePremiumId and productId are what a Details click sends on.
 */
package com.welneLia.kotlin.insurance.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PremiumProduct(

    @field:SerializedName("productId")
    val productId: Int = 0,

    @field:SerializedName("uniquePremiumId")
    val uniquePremiumId: String? = null,

    @field:SerializedName("productName")
    val productName: String? = null,

    @field:SerializedName("logo")
    val logo: String? = null,

    @field:SerializedName("premium")
    val premium: String? = null,

    @field:SerializedName("sumInsured")
    val sumInsured: String? = null
) : Parcelable
