/*
 * Groups City, ChannelKey and an integer ChannelType into one value-compared object.
 */
package com.syletro.core.service

data class GetChannelPageRequest(
    val City:String,
    val ChannelKey:String,
    val ChannelType:Int
)
