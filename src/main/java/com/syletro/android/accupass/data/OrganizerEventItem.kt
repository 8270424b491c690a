/*
 * Flat immutable record of one event; times, IDs and pageview stay strings, while followers,
 * status and time_zone are Int and registerable is Boolean.
 */
package com.syletro.android.accupass.data

data class OrganizerEventItem(
        val address: String,
        val address_remark: String,
        val category_id: String,
        val end: String,
        val event_id: String,
        val followers: Int,
        val image200: String,
        val pageview: String,
        val registerable: Boolean,
        val start: String,
        val status: Int,
        val time_zone: Int,
        val title: String,
        val update_time: String
)
