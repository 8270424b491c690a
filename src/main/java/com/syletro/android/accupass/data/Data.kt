/*
 * Carries the same event fields as ChannelEventData except City, with a non-null PageView.
 */
package com.syletro.android.accupass.data

data class Data(
        val EndDateTime: String,
        val ID: String,
        val IsFollow: Boolean,
        val Name: String,
        val PageView: Int,
        val PhotoUrl: String,
        val StartDateTime: String,
        val TimeZone: Double
)
