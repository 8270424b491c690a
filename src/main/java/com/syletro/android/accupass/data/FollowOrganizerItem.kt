/*
 * Flat record of one item: organizer and event ids, title, image, event count, start and end
 * strings, and a Double time zone.
 */
package com.syletro.android.accupass.data

data class FollowOrganizerItem(
    val image200: String,
    val event_id: String,
    val organizer_id: String,
    val published_Event_Count: Int,
    val start: String,
    val end: String,
    val time_zone: Double,
    val title: String
)
