/*
 * Names a fixed set of settings, each carrying one constant string in value. The strings are not
 * derived from the names, and only some match them, such as UUID.
 */
package com.syletro.android.accupass.service

enum class AccupassSetting(val value: String) {
    FIRST_TIME(
        "FirstTime"
    ),
    UUID(
        "UUID"
    ),
    LANGUAGE(
        "en_US"
    ),
    APP_AUTH_TOKEN(
        "NULL AUTH"
    ),
    APP_WEB_TOKEN(
        "NULL WEB TOKEN"
    ),
    APP_USER_ID(
        "NULL USER ID"
    ),
    APP_USER_NAME(
        "NULL USER NAME"
    ),
    /**
     * APP_USER_EMAIL and APP_USER_LOGIN_METHOD carry the same value, so looking up a constant by
     * value cannot tell them apart.
     */
    APP_USER_EMAIL(
        ""
    ),
    APP_USER_PHOTO(
        "NULL USER PHOTO"
    ),
    APP_USER_LOGIN_METHOD(
        ""
    ),
    APP_RECOMMEND_UPGRADE(
        "FALSE"
    ),
    APP_CHOOSE_REGION(
        "NULL REGION"
    ),
    APP_USER_INTEREST(
        "NULL INTEREST"
    ),
    SEARCH_HISTORY_ARRAY(
        "NULL HISTORY"
    ),
    APP_SHOW_NETWORKING_BADGE(
        "APP_SHOW_NETWORKING_BADGE"
    ),
    APP_FULL_SCREEN_OPEN_DAY(
        "APP_FULL_SCREEN_OPEN_DAY"
    ),
    APP_NETWORK_TOAST_OPEN_DAY(
        "APP_NETWORK_TOAST_OPEN_DAY"
    );


}
