/*
 * Groups banner, event, highlight, organizer, theme, top-ten and grid lists with a success flag
 * and status code.
 */
package com.syletro.android.accupass.data

/**
 * It implements no interface, so IsSuccess and StatusCode here are its own plain properties.
 */
data class GetChannelPage(
    val BannerList: List<Banner>,
    val BlockSettingList: List<BlockSetting>,
    val FeaturedEventList: List<FeaturedEvent>,
    val HighlightList: List<Highlight>,
    val HotEventList: List<HotEvent>,
    val IsSuccess: Boolean,
    val OrganizerList: List<Organizer>,
    val StatusCode: Int,
    val ThemeList: List<ThemeBlock>,
    val Top10List: List<TopTenBlock>,
    val GridItemList: List<GridBlock>
)
