/*
 * Bundles search filters, a keyword, a current index, and start and end times passed as strings.
 */
package com.syletro.core.service

data class SearchRequest(
    val CategoryType: Int,
    val TimeType: Int,
    val TicketPriceType: Int,
    val SortBy: Int,
    val Keyword: String,
    val CurrentIndex: Int,
    val LocationType: Int,
    val StartTime: String,
    val EndTime: String,
)
