/*
 * Carries an id, title, description and its ChannelEventData list as one immutable group.
 */
package com.syletro.core.model

data class HotEvent(
    val id: String,
    val title: String,
    val description: String,
    val dataList: List<ChannelEventData>
)
