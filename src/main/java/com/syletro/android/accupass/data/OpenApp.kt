/*
 * Implements BaseOpenApp, with every constructor property overriding a property of that interface,
 * so it can be passed wherever BaseOpenApp is expected.
 */
package com.syletro.android.accupass.data

data class OpenApp(
    override val regionList: List<Region>,
    override val channelData: ChannelData,
    override val currentAppVersion: String,
    override val eventCategoryList: List<EventCategory>,
    override val IsSuccess: Boolean,
    override val recommendedUpgrade: Boolean,
    override val statusCode: Int,
    override val needLogOut: Boolean,
    override val utToken: String
) : BaseOpenApp
