/*
 * Carries the same channel fields plus an IsRecommend flag and a CompareID string.
 */
package com.syletro.android.accupass.service

data class GetFeaturedEventMoreRequest(
    val City: String,
    val ChannelKey: String,
    val ChannelType: Int,
    val IsRecommend: Boolean,
    val CompareID: String
)
