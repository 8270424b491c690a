/*
 * Immutable value holding one banner's link, ids, tracking tag, channel and city.
 */
package com.syletro.android.accupass.page.channel

data class BannerVO(
    val url: String?,
    val id: String?,
    val gaTag: String,
    val channelKey: String,
    val city: String,
    val adId: String
)
