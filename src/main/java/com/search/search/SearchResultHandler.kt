/*
 * Routes values from several sources into one MediatorLiveData<SearchModel>, with kind choosing
 * how each value is read. Kind 0 takes a whole SearchModel, remembers its keyword and detaches
 * vm.sourceLiveData. Kind 1 applies keyword and UTM data to the current model, and any other kind
 * applies a filter pair. These last two reset vm's paging counters before posting, so the next
 * load starts from the first page.
 */
package com.search.search

import androidx.lifecycle.MediatorLiveData
import app.event.filter.FilterModel
import com.syletro.core.model.SearchKeywordUtm
import com.syletro.core.model.SearchModel

/**
 * Because it is a function type, an instance can be passed wherever a (Any?) -> Unit lambda is
 * expected.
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
                // Once a model arrives, vm.sourceLiveData is removed, so its later emissions stop
                // reaching the mediator.
                liveData.removeSource(vm.sourceLiveData)
            }
            1 -> {
                val utm = value as SearchKeywordUtm
                // Changes the current model in place and posts the same instance; nothing happens
                // while the mediator has no value.
                liveData.value?.run {
                    utmType = utm.utmType
                    adId = utm.adId
                    // Keywords longer than 30 characters keep only their first 30, so a
                    // 45-character keyword keeps characters 0 to 29.
                    keyword = if (utm.keyword.length > 30) utm.keyword.substring(0, 30) else utm.keyword
                    vm.lastKeyword = keyword

                    with(vm){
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
                    // A filter change carries no keyword, so the last one is restored from vm.
                    keyword = vm.lastKeyword

                    val filter = pair.second as FilterModel

                    liveData.postValue(
                        copy(
                            simpleEventPlaceTypeList = if(filter.eventPlaceType.isEmpty() || filter.eventPlaceType.size == 2) emptyList<String>() else listOf(filter.eventPlaceType.toList()[0].key),
                            sortBy = filter.sortBy.key,
                            timeType = if(filter.dateType.isEmpty()) "None" else filter.dateType.toList()[0].key,
                            ticketPriceType = if(filter.ticketPriceType.isEmpty() || filter.ticketPriceType.size == 2) "None" else filter.ticketPriceType.toList()[0].key,
                            categoryTypeList = filter.categoryTypeList.toList().map { it.key },
                            startTime = filter.customDateInfo.startTime,
                            endTime = filter.customDateInfo.endTime,
                            cityLocationList = (filter.cityList.map { it.key } + filter.cityListMore.map { it.key }).toMutableList()
                        )
                    )
                }
            }
        }
    }
}
