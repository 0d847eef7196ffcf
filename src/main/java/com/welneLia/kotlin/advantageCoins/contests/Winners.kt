/*
 * Serializable row for one contest winner, holding name, rank and ticket id, built by
 * WinnersListActivity.
 */
package com.welneLia.kotlin.advantageCoins.contests

import java.io.Serializable

data class Winners(
    var name: String,
    var rank: Int,
    var ticketId: String
) : Serializable
