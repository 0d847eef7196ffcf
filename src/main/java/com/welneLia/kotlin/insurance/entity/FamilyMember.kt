/*
 * One family member for a quote: relation, birth date, pincode, whether they have pre-existing
 * diseases (default "No") and the chosen Diseases. isSelected has no annotation, so Gson uses its
 * field name as the JSON key; it is also parcelled.
 */
package com.welneLia.kotlin.insurance.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyMember(

    @field:SerializedName("relation")
    var relation: String = "",

    @field:SerializedName("dob")
    var dob: String = "",

    @field:SerializedName("pincode")
    var pincode: String = "",

    @field:SerializedName("have_any_pre_existing_disease")
    var haveAnyPreExistingDisease: String = "No",

    @field:SerializedName("diseases")
    var diseases: ArrayList<Diseases> = ArrayList(),

    var isSelected: Boolean = false
) : Parcelable
