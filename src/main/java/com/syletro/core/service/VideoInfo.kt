/*
 * Groups two required strings with two nullable replay times, kept as unparsed text.
 */
package com.syletro.core.service

data class VideoInfo(
    val preparationStatus: String,
    val destinationURI: String,
    val replayReleaseTime: String?,
    val replayExpiryTime: String?
)
