package com.search.search

import androidx.lifecycle.MediatorLiveData
import app.event.filter.FilterModel
import com.syletro.core.model.SearchKeywordUtm
import com.syletro.core.model.SearchModel

/**
 * kind 0 expects a SearchModel, 1 a SearchKeywordUtm, anything else a Pair with a FilterModel
 * second; another type throws ClassCastException.
 */
class SearchResultHandler(
    private val liveData: MediatorLiveData<SearchModel>,
    private val vm: SearchActivityVM,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val search = value as SearchModel
                liveData.postValue(search)
                vm.lastKeyword = search.keyword
                // The source is dropped after its first value, so it feeds the mediator once.
                liveData.removeSource(vm.sourceLiveData.value)
            }
            1 -> {
                val utm = value as SearchKeywordUtm
                liveData.value?.run {
                    utmType = utm.utmType
                    adId = utm.adId
                    // Keywords are capped at 30 characters, e.g. a 45-character keyword keeps its
                    // first 30.
                    keyword = if (utm.keyword.length > 30) utm.keyword.substring(0, 30) else utm.keyword
                    vm.lastKeyword = keyword

                    with(vm){
                        // Paging restarts from the first page for the new query.
                        pageSize = 0
                        history.clear()
                        pageIndex = 0
                    }
                    liveData.postValue(this)
                }
            }
            else -> {
                val pair = value as Pair<*,*>
                liveData.value?.run {

                    with(vm){
                        pageSize = 0
                        history.clear()
                        pageIndex = 0
                    }
                    keyword = vm.lastKeyword

                    val filter = pair.second as FilterModel

                    liveData.postValue(
                        copy(
                            venueType = if(filter.eventPlaceTypes.isEmpty() || filter.eventPlaceTypes.size == 2) emptyList<String>() else listOf(filter.eventPlaceTypes.toList()[0].value),
                            sortBy = filter.sortBy.value,
                            dateType = if(filter.dateTypes.isEmpty()) "None" else filter.dateTypes.toList()[0].value,
                            priceType = if(filter.ticketPriceTypes.isEmpty() || filter.ticketPriceTypes.size == 2) "None" else filter.ticketPriceTypes.toList()[0].value,
                            typeList = filter.categoryTypes.toList().map { it.value },
                            dateStartDay = filter.customDateInfo.startTime,
                            dateEndDay = filter.customDateInfo.endTime,
                            cityCodeList = (filter.cityList.map { it.value } + filter.cityListMore.map { it.value }).toMutableList()
                        )
                    )
                }
            }
        }
    }
}
