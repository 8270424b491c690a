/*
 * Adds IsRecommend and CompareID to the same City, ChannelKey and ChannelType trio.
 */
package com.syletro.core.service

data class GetFeaturedEventMoreRequest(
    val City:String,
    val ChannelKey:String,
    val ChannelType:Int,
    val IsRecommend:Boolean,
    val CompareID:String)
