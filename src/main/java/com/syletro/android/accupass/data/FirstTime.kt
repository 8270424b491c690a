/*
 * Holds a user id, auth token and default city, plus the shared fields that BaseOpenApp declares
 * and this class overrides.
 */
package com.syletro.android.accupass.data

/**
 * As a data class, its equality, copy and toString cover all twelve constructor properties,
 * including the overridden ones.
 */
data class FirstTime(
    val AppUserId: String,
    val AuthToken: String,
    val DefaultCity: City,
    override val regionList: List<Region>,
    override val channelData: ChannelData,
    override val currentAppVersion: String,
    override val eventCategoryList: List<EventCategory>,
    override val IsSuccess: Boolean,
    override val recommendedUpgrade: Boolean,
    override val statusCode: Int,
    override val needLogOut: Boolean,
    override val utToken: String
): BaseOpenApp
