/*
 * Holds the credit score reply that Gson fills from the success, info, result and type keys.
 */
package com.welneLia.kotlin.equfax

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CreditScoreResponse : Serializable {
    @SerializedName("success")
    var isSuccess = false

    @SerializedName("info")
    var info = ""

    @SerializedName("result")
    var result = ""

    @SerializedName("type")
    var type = ""
}
