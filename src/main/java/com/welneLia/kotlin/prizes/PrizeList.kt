/*
 * Gson model for the prizes response: a success flag and a list of prize entries, all
 * Serializable, with each field bound by @SerializedName to the JSON key named in it, whatever the
 * property is called.
 */
package com.welneLia.kotlin.prizes

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrizeList : Serializable {
    @SerializedName("success")
    var isSuccess = false

    /**
     * Filled from the "prize" key; the initializer leaves an empty list when the key is absent.
     */
    @SerializedName("prize")
    var prizes = ArrayList<Prizes>()

    class Prizes : Serializable {
        @SerializedName("id")
        val id = 0

        @SerializedName("name")
        val name = ""

        @SerializedName("vendor_id")
        var vendorId: String? = null

        @SerializedName("discription")
        val description = ""

        @SerializedName("howtoavail")
        val howToAvail = ""

        @SerializedName("termandcondition")
        val termAndCondition = ""

        @SerializedName("amount_in_percentage")
        val amountInPercentage = "0"

        @SerializedName("won_prize_cost")
        val wonVoucher = "0"

        @SerializedName("code")
        val coupon = ""

        @SerializedName("expiry")
        val expiry = ""

        // "expiry" and "expity" are separate JSON keys, each held in its own field.
        @SerializedName("expity")
        val expity = ""

        @SerializedName("used_prize")
        var isUsedPrize = false

        @SerializedName("currency_unicode")
        val currencyUnicodes = ""

        @SerializedName("currency_code")
        val currency = ""

        // Falls back to the default when deserialization has stored null in currencyUnicodes
        // despite its non-null type.
        fun getCurrencyUnicode():String{
            return currencyUnicodes ?: ""
        }
    }
}
