/*
 * Serializable single-prize response mapped by Gson: a success flag, the prize under "prize" and
 * an info message, defaulting to false, a new Prizes and empty text.
 */
package com.welneLia.kotlin.prizes

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SinglePrize : Serializable {
    @SerializedName("success")
    var isSuccess = false

    @SerializedName("prize")
    var prizes = PrizeList.Prizes()

    @SerializedName("info")
    var info = ""
}
