/*
 * Groups channel events under title and description with hasMore and isRecommend flags, without
 * extending BaseResponse.
 */
package com.syletro.core.model

data class FeaturedEvent(
    val dataList: List<ChannelEventData>,
    val description: String,
    val hasMore: Boolean,
    val isRecommend: Boolean,
    val title: String
)
