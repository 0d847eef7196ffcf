/*
 * A question with its answer, parcelable so it can travel in bundles, with Gson keys equal to the
 * property names; every field is nullable and defaults to null.
 */
package com.welneLia.kotlin.insurance.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProposalFormEntity(

    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("question")
    var question: String? = null,

    @field:SerializedName("questionType")
    var questionType: String? = null,

    @field:SerializedName("answer")
    var answer: String? = null
) : Parcelable
