/*
 * Holds one ad card: event id, link, photo, name, summary, start and end times, time zone, sort
 * key and external-link flag.
 */
package com.syletro.android.accupass.data

data class AdCard (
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
        val isExternalLink: Boolean
)
