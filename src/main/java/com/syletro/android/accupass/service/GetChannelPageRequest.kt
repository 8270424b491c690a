/*
 * Groups a city, a channel key and an integer channel type into one value.
 */
package com.syletro.android.accupass.service

data class GetChannelPageRequest(val City: String, val ChannelKey: String, val ChannelType: Int)
