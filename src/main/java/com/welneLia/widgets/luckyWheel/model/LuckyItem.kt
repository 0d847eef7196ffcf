package com.welneLia.widgets.luckyWheel.model

/**
 * One slice of the lucky wheel: the brand on the slice, its offer below it and the slice colour.
 */
class LuckyItem {
    var secondaryText: String = ""
    var secondaryTextBottom: String = ""
    var color: Int = 0
}
