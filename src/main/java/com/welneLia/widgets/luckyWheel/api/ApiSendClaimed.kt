/*
 * Sends a claim to the claim_coupon endpoint, using the ids from the chained setters, which return
 * this same instance.
 */
package com.welneLia.widgets.luckyWheel.api

import com.welneLia.networkutils.ApiCaller

class ApiSendClaimed : ApiCaller(){

    /**
     * Both ids stay 0 when their setter is not called before getParams reads them.
     */
    private var selectedId = 0
    private var wheelId = 0
    fun setSelectedId(selectedId: Int): ApiSendClaimed {
        this.selectedId = selectedId
        return this
    }

    fun setWheelId(wheelId: Int): ApiSendClaimed {
        this.wheelId = wheelId
        return this
    }

     override fun getParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
         map["selected_id"] = selectedId
         map["wheel_id"] = wheelId
        return map
    }

    override fun getURL(): String {
        return "https://rewards.example/api/v1/claim_coupon"
    }
}
