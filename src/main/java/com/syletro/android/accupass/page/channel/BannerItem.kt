package com.syletro.android.accupass.page.channel

/**
 * One slide of a channel's banner row: [url] its image, [id] the event it opens or, for a slide without an event, its
 * link; [channelId] the channel and [channelName] the city the row was built for (BannerBindCoroutine's arguments).
 */
data class BannerItem(val url: String, val id: String, val cacheKey: String, val channelId: String, val channelName: String, val adId: String) {
    val imageUrl get() = url
    val eventId get() = id
    @JvmField val link: String? = id
    val channel get() = channelId
    val city get() = channelName
}
