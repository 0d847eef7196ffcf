/*
 * Models the home screen's configuration response: feature flags, a coin balance, token and key
 * strings, and the nested banner and section lists. parseReponse reads each key from a JSONObject
 * by hand and hands nested arrays and the landing banner object to the parse methods of their own
 * entity classes. Keys absent from the JSON get defaults, not nulls, so for data built this way
 * the nullable fields hold false, 0, empty text or empty lists. The Gson annotations name the same
 * keys for objects built by a serializer instead.
 */
package com.welneLia.entity

import com.google.gson.annotations.SerializedName

import org.json.JSONObject

class SectionHome {

    @SerializedName("is_a_coin_live")
    var isCoinLive: Boolean? = null

    @SerializedName("is_a_coin_live_user")
    var isCoinLiveUser: Boolean? = null

    @SerializedName("ac_coin_balance")
    var advantageCoin: Int? = null

    @SerializedName("is_a_coin_burn_live")
    var isCoinBurnLive: Boolean? = null

    @SerializedName("is_game_on")
    var isGameZopLive: Boolean? = null

    @SerializedName("publisher_id")
    var gameZopPubId: String? = null

    @SerializedName("is_trendz")
    var isAnyTendingAvailable: Boolean? = null

    @SerializedName("loyality_program_check")
    var isLoyaltyProgramLive: Boolean? = null

    /**
     * parseReponse never leaves this null, because it falls back to a default-constructed banner
     * when the key is missing or not an object.
     */
    @SerializedName("landing_screen_banner")
    var sectionLandingBanner: SectionLandingBanner? = null

    @SerializedName("featured_banner")
    var featuredBanner: List<FeaturedBanner> = ArrayList()

    @SerializedName("sections")
    var sections: List<Sections> = ArrayList()

    @SerializedName("nearbuy_access_token")
    var nearbuyAccessToken: String = ""

    @SerializedName("nearbuy_refresh_token")
    var nearbuyRefreshToken: String = ""

    @SerializedName("expiry_for_nearbuy_access_token")
    var nearbuyExpiry: String = ""

    /**
     * Defaults to false here, while the flags above default to null, and parseReponse overwrites
     * both kinds.
     */
    @SerializedName("is_rewards_accessible")
    var rewardLive: Boolean? = false

    @SerializedName("classified")
    var classified: Boolean? = false

    @SerializedName("secret_key")
    var amazonSecretKey: String = ""

    @SerializedName("access_key_id")
    var amazonAccessKey: String = ""

    @SerializedName("show_products")
    var showProducts: Boolean? = false

    @SerializedName("covid_banners")
    var healthBanners: ArrayList<HealthBanners>? = ArrayList()

    @SerializedName("is_iceinsurance")
    var showIceInsurance: Boolean? = false

    @SerializedName("is_hobby_club")
    var hobbyClub: Boolean? = false

    @SerializedName("is_corp_gaming_live")
    var corporateGamingLive: Boolean? = false

    @SerializedName("is_flex_mobile")
    var isFlexMobile: Boolean? = false

    @SerializedName("user_brands_recommendation")
    var hasBrandRecommendations: Boolean? = null

    /**
     * Starts empty and keeps that list when banners_arr is absent, since parseReponse assigns it
     * only when the array exists.
     */
    @SerializedName("banners_arr")
    var homeScreenBanners: ArrayList<HomeScreenBanner> = ArrayList()

    companion object {
        // Each optBoolean call stores false for a missing or unconvertible value, and optString
        // stores empty text, so a key absent from the JSON cannot be told apart from one set to
        // false or empty.
        fun parseReponse(jsonObject: JSONObject): SectionHome {
            val section = SectionHome()
            section.nearbuyAccessToken = jsonObject.optString("nearbuy_access_token")
            section.nearbuyRefreshToken = jsonObject.optString("nearbuy_refresh_token")
            section.nearbuyExpiry = jsonObject.optString("expiry_for_nearbuy_access_token")
            section.rewardLive = jsonObject.optBoolean("is_rewards_accessible")
            section.classified = jsonObject.optBoolean("classified")
            section.amazonSecretKey = jsonObject.optString("secret_key")
            section.amazonAccessKey = jsonObject.optString("access_key_id")
            section.isAnyTendingAvailable = jsonObject.optBoolean("is_trendz")
            section.showProducts = jsonObject.optBoolean("show_products")
            section.showIceInsurance = jsonObject.optBoolean("is_iceinsurance")
            section.hobbyClub = jsonObject.optBoolean("is_hobby_club")
            section.corporateGamingLive = jsonObject.optBoolean("is_corp_gaming_live")
            section.hasBrandRecommendations = jsonObject.optBoolean("user_brands_recommendation")

            // optJSONObject returns null both for a missing key and for a value that is not an
            // object, so either case takes the default branch.
            if (jsonObject.optJSONObject("landing_screen_banner") != null) {
                section.sectionLandingBanner = SectionLandingBanner.parseResponse(jsonObject.optJSONObject("landing_screen_banner"))
            } else {
                section.sectionLandingBanner = SectionLandingBanner()
            }

            section.isLoyaltyProgramLive = jsonObject.optBoolean("loyality_program_check")
            section.isGameZopLive = jsonObject.optBoolean("is_game_on")
            section.gameZopPubId = jsonObject.optString("publisher_id")
            // Each nested array follows the same pattern: a present array goes to its class's
            // parser, and anything else becomes an empty list.
            if (jsonObject.optJSONArray("covid_banners") != null)
                section.healthBanners = HealthBanners.parseResponse(jsonObject.optJSONArray("covid_banners"))
            else
                section.healthBanners= ArrayList()

            if (jsonObject.optJSONArray("sections") != null)
                section.sections = Sections.parseResponse(jsonObject.optJSONArray("sections"))
            else
                section.sections = ArrayList()

            if (jsonObject.optJSONArray("featured_banner") != null)
                section.featuredBanner = FeaturedBanner.parseResponse(jsonObject.optJSONArray("featured_banner"))
            else
                section.featuredBanner = ArrayList()

            if (jsonObject.optJSONArray("banners_arr") != null) {
                section.homeScreenBanners = HomeScreenBanner.parseResponse(jsonObject.optJSONArray("banners_arr"))
            }

            section.isCoinLive = jsonObject.optBoolean("is_a_coin_live")
            section.isCoinLiveUser = jsonObject.optBoolean("is_a_coin_live_user")

            // optInt gives 0 when the balance is missing, so a zero balance and an absent one look
            // the same.
            section.advantageCoin = jsonObject.optInt("ac_coin_balance")
            section.isCoinBurnLive = jsonObject.optBoolean("is_a_coin_burn_live")
            section.isFlexMobile = jsonObject.optBoolean("is_flex_mobile")
            return section
        }
    }
}
