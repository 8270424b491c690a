/*
 * Holds one event card's dates, links, text, sort order and time zone.
 */
package com.syletro.core.model

import com.google.gson.annotations.SerializedName as b

/**
 * Gson reads each field from the same-named key, except adId, which comes from advertIdNumber and
 * may be null.
 */
data class AdCard(
    val endDateTime: String,
    val eventIdNumber: String,
    val fullDateTimeStr: String,
    val linkUrl: String,
    val name: String,
    val photoUrl: String,
    val sort: Int,
    val startDateTime: String,
    val summary: String,
    val timeZone: Double,
    val isExternalLink: Boolean,
    @b("advertIdNumber")
    val adId: String?
)
