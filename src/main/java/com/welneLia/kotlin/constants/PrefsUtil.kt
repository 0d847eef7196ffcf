/*
 * Names preference keys in a companion object, so they can be used without an instance.
 * boolPrefsList and stringPrefsList group the keys by the type of value stored under them, which
 * lets code walk each group with the matching getter. FLAG_HUNTER_GAME and FLAG_BANNERS_SHOWN
 * belong to neither array, so anything that walks the arrays skips them. The values of
 * FLAG_AUTH_KEY and FLAG_FULL_NAME match the private keys in SharedPrefsUtil, so renaming one side
 * alone splits the stored entries.
 */
package com.welneLia.kotlin.constants

class PrefsUtil {

    companion object {
        const val FLAG_DATABASE = "database"
        const val FLAG_LOGIN = "login"
        const val FLAG_AUTH_KEY = "authentication_token"
        const val FLAG_FULL_NAME = "full_name"
        const val FLAG_EMAIL = "email"
        const val FLAG_EMP_ID = "employeeID"
        const val FLAG_PHONE = "phone"
        const val FLAG_GENDER = "gender"
        const val FLAG_CORPORATE_NAME = "corporate_name"
        const val FLAG_CARD_ID = "card_id"
        const val FLAG_EXP_DATE = "expiry_date"
        const val FLAG_CORPORATE_LOGO = "corporate_logo_path"
        const val FLAG_ACTION_BAR_LOGO = "action_bar_logo_path"
        const val FLAG_SNS_REGISTER = "sns_register"

        const val FLAG_PRODUCTS = "show_products"
        const val FLAG_ICE_INSR = "show_ice_insurance"
        const val FLAG_PAYSENSE = "show_paysense"
        const val FLAG_CLASSIFIED = "show_classified"
        const val FLAG_REWARDS = "rewards_live"
        const val FLAG_MONETARY = "monetary_live"
        const val FLAG_GAMEZOP = "gamezop"
        /**
         * Lives in the string group while FLAG_GAMEZOP lives in the boolean group, even though the
         * names are related.
         */
        const val FLAG_GAMEZOP_PUBID = "gamezop_pubid"

        const val FLAG_HOF = "is_hof_live"
        const val FLAG_LSW = "is_lsw_live"
        const val FLAG_ONEFIN = "is_onefin_lve"
        const val FLAG_CONTEST = "contest_live"
        const val FLAG_HUNTER_GAME = "hunter_games_live"
        const val FLAG_POLL = "poll_live"
        const val FLAG_APPRECIATION = "appreciation_live"
        const val FLAG_YAP_LIVE = "yap_live"
        const val FLAG_YAP_REGISTERED = "yap_registered"
        const val FLAG_LOYALTY_PROG = "loyalty_program_live"
        const val FLAG_IS_MANAGER = "is_manager"
        const val FLAG_BANNERS_SHOWN = "banners_shown"

        /**
         * A new boolean key must be added here as well as declared, or loops over this array will
         * miss it.
         */
        val boolPrefsList = arrayOf(
            FLAG_CLASSIFIED,
            FLAG_PRODUCTS,
            FLAG_ICE_INSR,
            FLAG_PAYSENSE,
            FLAG_REWARDS,
            FLAG_MONETARY,
            FLAG_POLL,
            FLAG_APPRECIATION,
            FLAG_HOF,
            FLAG_LSW,
            FLAG_ONEFIN,
            FLAG_CONTEST,
            FLAG_YAP_LIVE,
            FLAG_YAP_REGISTERED,
            FLAG_SNS_REGISTER,
            FLAG_IS_MANAGER,
            FLAG_DATABASE,
            FLAG_LOGIN,
            FLAG_GAMEZOP,
            FLAG_LOYALTY_PROG
        )


        /**
         * Every key here holds a string, so reading one as a boolean would use the wrong getter.
         */
        val stringPrefsList = arrayOf(
            FLAG_AUTH_KEY,
            FLAG_FULL_NAME,
            FLAG_EMAIL,
            FLAG_EMP_ID,
            FLAG_PHONE,
            FLAG_GENDER,
            FLAG_CORPORATE_NAME,
            FLAG_CARD_ID,
            FLAG_EXP_DATE,
            FLAG_CORPORATE_LOGO,
            FLAG_ACTION_BAR_LOGO,
            FLAG_GAMEZOP_PUBID
        )
    }
}
