/*
 * Groups a city's key and label with the channels listed for it.
 */
package com.syletro.android.accupass.data

data class ChannelData(
    val ChannelList: List<Channel>,
    val CityKey: String,
    val CityLabel: String
)
