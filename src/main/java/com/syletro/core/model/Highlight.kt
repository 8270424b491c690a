/*
 * Groups a titled, described list of ChannelEventData entries under one id.
 */
package com.syletro.core.model

data class Highlight(
    val dataList : List<ChannelEventData>,
    val description : String,
    val id: String,
    val title : String
)
