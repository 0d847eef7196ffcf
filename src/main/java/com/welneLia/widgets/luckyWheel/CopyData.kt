package com.welneLia.widgets.luckyWheel

/**
 * Supplies the won prize to LuckyWheelBottomSheetFragment; showTimer runs when the sheet closes.
 */
interface CopyData {
    fun prizeCode(): String
    fun prizeImg(): String
    fun prizeText(): String
    fun showTimer()
}
