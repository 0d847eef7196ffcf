/*
 * Requests the wheel data from the wheel_pop endpoint and sends no parameters.
 */
package com.welneLia.widgets.luckyWheel.api

import com.welneLia.networkutils.ApiCaller

class ApiGetWheelData : ApiCaller() {
    override fun getParams(): HashMap<String, Any> {
        return HashMap()
    }

    override fun getURL(): String {
        return "https://rewards.example/api/v1/wheel_pop"
    }
}
