/*
 * Builds the lottery payment request; setData stores the contest ID and ticket count and returns
 * this for chaining, and getParams throws if setData never ran.
 */
package com.welneLia.kotlin.advantageCoins

import com.welneLia.networkutils.ApiCaller

class ApiPostContestPayment : ApiCaller() {

    private var contestId: Int? = null
    private var ticketCount: Int? = null

    fun setData(contestId: Int, ticketCount: Int): ApiPostContestPayment {
        this.contestId = contestId
        this.ticketCount = ticketCount

        return this
    }

    override fun getParams(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("contest_id", contestId!!)
            put("ticket_count", ticketCount!!)
        }
    }

    override fun getURL() = "https://coins.example/in/api/v1/make_lottery_contest_payment"
}
