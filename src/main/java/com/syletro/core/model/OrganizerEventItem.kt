/*
 * Carries one organizer event with snake_case property names; pageview is a String, while
 * followers, status and time_zone are Int.
 */
package com.syletro.core.model

data class OrganizerEventItem(
    val address : String,
    val address_remark : String,
    val category_id : String,
    val end : String,
    val event_id : String,
    val followers : Int,
    val image200 : String,
    val pageview : String,
    val registerable : Boolean,
    val start : String,
    val status : Int,
    val time_zone : Int,
    val title : String,
    val update_time : String,
)
