/*
 * Holds the prediction part of a wheel response, built by parseResponse from a single JSON object.
 */
package com.welneLia.widgets.luckyWheel.api

import java.io.Serializable

import org.json.JSONObject

class PredictionHashData : Serializable {
    var selectedId = 0
    var isClaimed = false
    var text: String = ""
    var coupon: String = ""
    var nextApproverSpin: String = ""
    var logo: String = ""


    companion object {
        /**
         * Uses the opt getters, so a missing key gives 0, false or an empty string instead of
         * throwing.
         */
        fun parseResponse(jsonObject: JSONObject): PredictionHashData {
            val model = PredictionHashData()
            model.selectedId = jsonObject.optInt("selected_id")
            model.isClaimed = jsonObject.optBoolean("is_claimed")
            model.text = jsonObject.optString("text")
            model.coupon = jsonObject.optString("coupon")
            model.nextApproverSpin = jsonObject.optString("next_approver_spin")
            model.logo = jsonObject.optString("logo")
            return model
        }
    }

}
