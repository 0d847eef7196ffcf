/*
 * One insured's medical answers: lifestyle questions, previous insurance questions, ticked
 * diseases and the previous insurer's name. The three lists start empty rather than null, and the
 * Gson keys equal the property names.
 */
package com.welneLia.kotlin.insurance.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProposalMember(

    @field:SerializedName("lifeStyle")
    var lifeStyle: ArrayList<ProposalFormEntity> = ArrayList(),

    @field:SerializedName("previousInsurer")
    var previousInsurer: String? = null,

    @field:SerializedName("previousInsuranceDetails")
    var previousInsuranceDetails: ArrayList<ProposalFormInsurer> = ArrayList(),

    @field:SerializedName("diseases")
    var diseases: ArrayList<MedicalHistory> = ArrayList()
) : Parcelable
