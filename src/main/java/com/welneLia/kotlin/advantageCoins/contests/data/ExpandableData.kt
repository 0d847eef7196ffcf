/*
 * Gson model for one expandable entry: a header string and its content string.
 */
package com.welneLia.kotlin.advantageCoins.contests.data

import com.google.gson.annotations.SerializedName

class ExpandableData {
    @SerializedName("header")
    var header: String? = null
    @SerializedName("content")
    var content: String? = null
}
