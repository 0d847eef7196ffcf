/*
 * Serializable prize-claim record: prize and contest ids, contest type, ticket id, and the prize's
 * image, type and description.
 */
package com.welneLia.kotlin.advantageCoins.contests

import java.io.Serializable

data class ClaimNow(
    var prizeId: Int,
    var contestId: Int,
    var contestType: String,
    var ticketId: String,
    var prizeImage: String,
    var prizeType: String,
    var prizeDescription: String
) : Serializable
