/*
 * Holds one contest's name, type, banner, colour, winner limit, start and end times and whether
 * results are announced, as a Serializable value.
 */
package com.welneLia.kotlin.advantageCoins.contests

import java.io.Serializable

data class ContestResult(
    var contestId: Int,
    var contestName: String,
    var contestType: String,
    var bannerImage : String,
    var colourCode: String,
    var maxWinner: Int,
    var startContestTime: String,
    var endContestTime: String,
    var resultsAnnounced: Boolean
) : Serializable
