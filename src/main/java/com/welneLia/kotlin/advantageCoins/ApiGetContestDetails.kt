/*
 * Builds the contest info request; setContestId must come before getParams, which sends the ID as
 * "contest_id" and throws if it is unset.
 */
package com.welneLia.kotlin.advantageCoins

import com.welneLia.networkutils.ApiCaller

class ApiGetContestDetails : ApiCaller() {

    private var contestId: Int? = null

    fun setContestId(contestId: Int): ApiGetContestDetails {
        this.contestId = contestId
        return this
    }

    override fun getParams(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("contest_id", contestId!!)
        }
    }

    override fun getURL() = "https://coins.example/in/api/v1/get_ac_coin_contest_info"
}
