/*
 * Immutable filter and sort settings for a grid event search, compared by value.
 */
package com.syletro.android.accupass.service

data class SearchGridEventRequest(
    val SearchType: Int,
    val EventCategoryList: List<String>,
    val CityList: List<String>,
    val SortBy: Int,
    val SortType: Int,
    val CompareID: String
)
