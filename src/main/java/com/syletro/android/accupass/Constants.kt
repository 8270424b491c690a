/*
 * Holds app-wide constants: billing product IDs gathered into SKU_LIST, Play Store subscription
 * page URLs, event-bus and tracking keys, and a few codes. Companion members are read statically
 * as Constants.X. BACK_CLICK, OPEN_LOGIN, SET_TEST_SERVER and KingKongTypeCodeForApi are instance
 * members, so they are read through a Constants() object. EventBusKey, EVENT_TRACE_KEY and
 * TaiwanBig4City are nested and reached through the class name.
 */
package com.syletro.android.accupass

class Constants {
    companion object {
        @Volatile
        var USE_FAKE_SERVER = false

        // Billing
        const val SKU_STANDARD_SEASON = "standard_season_20200526"
        const val SKU_STANDARD_YEAR = "standard_year_20200526"
        const val SKU_PREMIUM_MONTH = "premium_month_20200526"
        const val SKU_PREMIUM_SEASON = "premium_season_20200526"
        const val SKU_PREMIUM_YEAR = "premium_year_20200526"
        const val SKU_ULTRA_MONTH = "ultra_month_20200526"
        const val SKU_ULTRA_SEASON = "ultra_season_20200526"
        const val SKU_ULTRA_YEAR = "ultra_year_20200526"
        // product
        const val SKU_DM_LV1 = "direct_message_level_one_20201216"
        const val SKU_DM_LV2 = "direct_message_level_two_20201216"
        const val SKU_DM_LV3 = "direct_message_level_three_20201216"

        /**
         * These four IDs are the reserved static test products of Google Play Billing, which
         * return fixed purchase, cancel, refund and unavailable responses.
         */
        const val SKU_TEST_PURCHASED = "android.test.purchased"
        const val SKU_TEST_CANCELED = "android.test.canceled"
        const val SKU_TEST_REFUNDED = "android.test.refunded"
        const val SKU_TEST_ITEM_ERROR = "android.test.item_unavailable"

        /**
         * BASIC_SKU is a compile-time constant, so listing it here before its declaration still
         * puts its value first in the list.
         */
        val SKU_LIST = listOf(
            BASIC_SKU,
            SKU_STANDARD_SEASON,
            SKU_STANDARD_YEAR,
            SKU_PREMIUM_MONTH,
            SKU_PREMIUM_SEASON,
            SKU_PREMIUM_YEAR,
            SKU_ULTRA_MONTH,
            SKU_ULTRA_SEASON,
            SKU_ULTRA_YEAR,
            SKU_DM_LV1,
            SKU_DM_LV2,
            SKU_DM_LV3,
            SKU_TEST_PURCHASED,
            SKU_TEST_CANCELED,
            SKU_TEST_REFUNDED,
            SKU_TEST_ITEM_ERROR
        )

        const val BASIC_SKU = "standard_month_20200526"

        /**
         * The two %s placeholders are filled in order, with the SKU first and then the package
         * name.
         */
        const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
        const val PLAY_STORE_SUBSCRIPTION_URL =
            "https://play.google.com/store/account/subscriptions"

    }

    /**
     * These are mutable instance fields, so each Constants object has its own copy.
     */
    var BACK_CLICK = 3000
    var OPEN_LOGIN = 3001

    /**
     * Each key string equals its property name, so a sender and a receiver must use the same entry
     * to match.
     */
    object EventBusKey {
        val KEY_RECOMMEND_CHANNEL = "KEY_RECOMMEND_CHANNEL"
        val KEY_HOME_TO_KING_KONG = "KEY_HOME_TO_KING_KONG"
        val KEY_SCROLL_TO_TOP = "KEY_SCROLL_TO_TOP"
        val KEY_DONE_USER_PROFILE = "KEY_DONE_USER_PROFILE"
        val KEY_SOCIAL_HIDE_OR_SHOW_TAB = "KEY_SOCIAL_HIDE_OR_SHOW_TAB"
        val KEY_SOCIAL_CHAT_LIST = "KEY_SOCIAL_CHAT_LIST"
    }

    object EVENT_TRACE_KEY {
        val EVENT_ID = "EVENT_ID"
        val UTM = "utm"
        val GA_TAG = "GA_TAG"
    }

    val SET_TEST_SERVER = "SET_TEST_SERVER"

    /**
     * Positions 0 and 2 map to the same code 0, so two positions send the same value.
     */
    val KingKongTypeCodeForApi: ArrayList<Int> = arrayListOf(0, 1, 0, 2, 3, 4)

    /**
     * value is the text form of each city; it differs from the enum name only for NewTaipei, which
     * holds a space.
     */
    enum class TaiwanBig4City(val value: String) {
        Taipei("Taipei"),
        NewTaipei("New Taipei"),
        Taichung("Taichung"),
        Kaohsiung("Kaohsiung")
    }
}
