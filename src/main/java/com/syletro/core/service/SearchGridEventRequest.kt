/*
 * Carries event search criteria: category and city lists, sort settings and a comparison ID.
 */
package com.syletro.core.service

data class SearchGridEventRequest(
    val SearchType: Int,
    val EventCategoryList: List<String>,
    val CityList: List<String>,
    val SortBy: Int,
    val SortType: Int,
    val CompareID: String,
)
