/*
 * Holds a block's title, description and list of channel event entries.
 */
package com.syletro.core.model

data class TopTenBlock(
    val description: String,
    val title: String,
    val dataList: List<ChannelEventData>
)
