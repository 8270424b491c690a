/*
 * Holds search state: place, category and city filters, sort, time and price types, a time range,
 * the keyword and a list position, plus utmType and adId marked @Transient so serializers honoring
 * the JVM transient modifier skip them. isDefaultFilter checks only the filter fields, so keyword,
 * currentIndex, utmType and adId never affect its result.
 */
package com.syletro.core.model

data class SearchModel(
    val simpleEventPlaceTypeList: List<String> = emptyList(),
    val sortBy: String = "Relevance",
    val timeType: String = "None",
    val ticketPriceType: String = "None",
    val categoryTypeList: List<String> = emptyList(),
    var keyword: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val cityLocationList: List<String> = emptyList(),
    var currentIndex: Int = 0,
    @Transient var utmType: Int = 0,
    @Transient var adId: String = "",
) {
    fun isDefaultFilter(): Boolean {
        // Reference values come from a fresh instance, so changing any constructor default changes
        // what counts as default here.
        val defaultModel = SearchModel()
        // Lists compare by content, so any empty list matches. For example, sortBy "Date" with
        // everything else at default gives false.
        return this.simpleEventPlaceTypeList == defaultModel.simpleEventPlaceTypeList &&
                this.sortBy == defaultModel.sortBy &&
                this.timeType == defaultModel.timeType &&
                this.ticketPriceType == defaultModel.ticketPriceType &&
                this.categoryTypeList == defaultModel.categoryTypeList &&
                this.startTime == defaultModel.startTime &&
                this.endTime == defaultModel.endTime &&
                this.cityLocationList == defaultModel.cityLocationList
    }
}
