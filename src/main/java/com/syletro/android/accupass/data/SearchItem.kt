/*
 * Immutable record of the fourteen fields that SearchResponse lists. ShortUrl is typed Any, and
 * TimeZone is a Double, unlike the integer time_zone in RegistEventItem.
 */
package com.syletro.android.accupass.data

data class SearchItem(
        val Address: String,
        val Description: String,
        val End_Time: String,
        val EventCardStatus: Int,
        val Event_IdNumber: String,
        val Followers: Int,
        val IsFollow: Boolean,
        val PageView: Int,
        val PhotoUrl: String,
        val Score: Double,
        val ShortUrl: Any,
        val Start_Time: String,
        val TimeZone: Double,
        val Title: String
)
