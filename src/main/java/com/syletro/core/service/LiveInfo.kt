/*
 * Holds one live stream's platform, source URL, channel status and optional ticket validity times.
 */
package com.syletro.core.service

data class LiveInfo(
    val platform: String,
    val originalLiveUrl: String,
    val channelStatus: String,
    val ticketUsefulStartDatetime: String?,
    val ticketUsefulEndDatetime: String?
)
