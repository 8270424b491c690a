/*
 * Holds one event's ID, name, photo, start and end strings, numeric time zone, city and follow
 * flag.
 */
package com.syletro.android.accupass.data

/**
 * PageView is nullable and falls back to 0 only when the argument is omitted.
 */
data class ChannelEventData(
        val ID: String,
        val Name: String,
        val PhotoUrl: String,
        val StartDateTime: String,
        val EndDateTime: String,
        val TimeZone: Double,
        val City: String,
        val IsFollow: Boolean,
        val PageView: Int? = 0
)
