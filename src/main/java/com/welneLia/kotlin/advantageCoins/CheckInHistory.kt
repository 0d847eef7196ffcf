/*
 * Holds one day's check-in state, coin reward and milestone image; the last two flags default to
 * false.
 */
package com.welneLia.kotlin.advantageCoins

data class CheckInHistory(
    var day: Int,
    var isCheckedIn: Boolean,
    var coins: Int,
    var isMilestone: Boolean,
    var milestoneImgLink: String,
    var isTodayCheckedIn: Boolean = false,
    var isLottieVisibleAndPlayed: Pair<Boolean, Boolean> = Pair(false, false)
) {

}
