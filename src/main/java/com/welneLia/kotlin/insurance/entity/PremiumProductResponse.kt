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
    val products: List<Product> = ArrayList()
) : Parcelable {

    @Parcelize
    data class Product(

        @field:SerializedName("productId")
        val productId: String? = null,

        @field:SerializedName("productName")
        val productName: String? = null,

        @field:SerializedName("insurerName")
        val insurerName: String? = null,

        @field:SerializedName("insurerLogo")
        val insurerLogo: String? = null,

        @field:SerializedName("sumInsured")
        val sumInsured: Double? = null,

        @field:SerializedName("premium")
        val premium: Double? = null
    ) : Parcelable
}
