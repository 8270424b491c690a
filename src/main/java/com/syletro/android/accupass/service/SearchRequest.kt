/*
 * Immutable search criteria: a keyword, coded category, time, price, location and sort values,
 * plus start and end times.
 */
package com.syletro.android.accupass.service

data class SearchRequest(
    val CategoryType: Int,
    val TimeType: Int,
    val TicketPriceType: Int,
    val SortBy: Int,
    val Keyword: String,
    val CurrentIndex: Int,
    val LocationType: Int,
    val StartTime: String,
    val EndTime: String
)
