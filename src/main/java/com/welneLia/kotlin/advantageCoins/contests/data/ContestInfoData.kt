/*
 * Gson model of contest info: a nullable integer price, a per-user ticket limit kept as a string,
 * and expandable items held as a raw JsonArray.
 */
package com.welneLia.kotlin.advantageCoins.contests.data

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

class ContestInfoData {
    @SerializedName("price")
    var price: Int? = null
    @SerializedName("user_ticket_limit")
    var userTicketLimit: String? = null
    @SerializedName("expandable_items_data")
    var expandableItemsData: JsonArray? = null
}
