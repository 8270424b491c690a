/*
 * Immutable record of one listed item, with its schedule, location, view count, follow flag and ad
 * slot ids; all thirteen fields are non-null.
 */
package com.syletro.core.model

/**
 * Start and end times are kept as strings, with the time zone held apart as a Double.
 */
data class ItemData(
        val type: Int,
        val endDateTime: String,
        val id: String,
        val isFollow: Boolean,
        val name: String,
        val pageView: Int,
        val photoUrl: String,
        val startDateTime: String,
        val timeZone: Double,
        val city: String,
        val eventPlaceType: String,
        val adId: String,
        val slotId: String
)
