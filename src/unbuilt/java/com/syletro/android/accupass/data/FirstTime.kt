package com.syletro.android.accupass.data

/**
 * Besides the shared BaseOpenApp fields, this adds AppUserId, AuthToken and DefaultCity.
 */
data class FirstTime(
    val AppUserId: String,
    val AuthToken: String,
    val DefaultCity: City,
    override val RegionList: List<Region>,
    override val ChannelData: ChannelData,
    override val CurrentAppVersion: String,
    override val EventCategoryList: List<EventCategory>,
    override val IsSuccess: Boolean,
    override val RecommendedUpgrade: Boolean,
    override val StatusCode: Int,
    override val NeedLogOut: Boolean,
    override val UtToken: String
): BaseOpenApp
