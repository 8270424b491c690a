package com.syletro.android.accupass.data

/**
 * Every property overrides BaseOpenApp, so renaming or dropping one requires the same change in
 * that interface.
 */
data class OpenApp(
    override val RegionList: List<Region>,
    override val ChannelData: ChannelData,
    override val CurrentAppVersion: String,
    override val EventCategoryList: List<EventCategory>,
    override val IsSuccess: Boolean,
    override val RecommendedUpgrade: Boolean,
    override val StatusCode: Int,
    override val NeedLogOut: Boolean,
    override val UtToken: String
) : BaseOpenApp
