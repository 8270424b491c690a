/*
 * Groups an identified, titled list of ChannelEventData entries, and every field is non-null.
 */
package com.syletro.android.accupass.data

data class HotEvent(
    val ID: String,
    val Title: String,
    val Description: String,
    val DataList: List<ChannelEventData>
)
