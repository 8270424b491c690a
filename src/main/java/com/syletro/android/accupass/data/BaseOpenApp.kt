/*
 * Read-only contract for an open-app result: success flag and status code, token, version and
 * upgrade hints, logout flag, and lookup lists.
 */
package com.syletro.android.accupass.data

interface BaseOpenApp {
    val channelData: ChannelData
    val currentAppVersion: String
    val eventCategoryList: List<EventCategory>
    val IsSuccess: Boolean
    val needLogOut: Boolean
    val recommendedUpgrade: Boolean
    val regionList: List<Region>
    val statusCode: Int
    val utToken: String
}
