package com.welneLia.kotlin.advantageCoins.winner

/**
 * One drawn ticket. Each new instance takes the next serial number, starting from the value given
 * to setInitialVal.
 */
class WinnerTicketsData(val ticket: String) {
    val id: Int = nextId++

    companion object {
        private var nextId = 1

        fun setInitialVal(value: Int) {
            nextId = value
        }
    }
}
