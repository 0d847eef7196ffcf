/*
 * Supplies ApiCaller with an empty parameter map and one fixed endpoint URL, so every call sends
 * the same parameterless request.
 */
package com.welneLia.kotlin.advantageCoins.winner.api

import com.welneLia.networkutils.ApiCaller

class ApiLotteryWinners : ApiCaller() {
    override fun getParams(): HashMap<String, Any> {
        return HashMap()
    }

    override fun getURL(): String {
        return "https://api.example/in/api/v1/get_ac_contest_winners_for_animation"
    }
}
