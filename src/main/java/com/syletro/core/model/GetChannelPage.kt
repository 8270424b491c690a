/*
 * Represents one channel page response, with each content section delivered as its own list
 * alongside the success flag and status code overridden from BaseResponse.
 */
package com.syletro.core.model

data class GetChannelPage(
    val bannerList: List<Banner>,
    val blockSettingList: List<BlockSetting>,
    val featuredEventList: List<FeaturedEvent>,
    val highlightList: List<Highlight>,
    val hotEventList: List<HotEvent>,
    val organizerList: List<Organizer>,
    val themeList: List<ThemeBlock>,
    val top10List: List<TopTenBlock>,
    val gridItemList: List<GridBlock>,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
