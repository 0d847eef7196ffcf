/*
 * One medical-history entry: a disease id, its name and free-text details, each nullable and
 * mutable. It is Parcelable so it can travel in an Intent.
 */
package com.welneLia.kotlin.insurance.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MedicalHistory(

    @field:SerializedName("diseaseId")
    var diseaseId: Int? = null,

    @field:SerializedName("diseaseName")
    var diseaseName: String? = null,

    @field:SerializedName("details")
    var details: String? = null
) : Parcelable
