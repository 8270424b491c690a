/*
 * Runs one page of the event search for a search model, publishing loading, error or results to
 * the suggestions LiveData and updating paging state on the view model. A highlight error hands
 * off to LoadEventsByKeyword in a new coroutine kept as searchState.
 */
package com.search.search

import androidx.lifecycle.viewModelScope
import com.syletro.core.model.Resource
import com.syletro.core.model.SearchEventType
import com.syletro.core.model.SearchModel
import search2.SearchParameter
import kotlinx.coroutines.launch

class LoadSearchEvents(
    private val viewModel: SearchActivityVM,
    private val searchModel: SearchModel
) {

    suspend operator fun invoke() {
        viewModel.suggestionsLiveData.value = Resource.Loading(null)
        viewModel.initialized = true
        searchModel.currentIndex = viewModel.pageIndex
        // The current history goes out with the request and is replaced by the returned list on
        // success.
        val result = viewModel.searchRepository.fetchResource(SearchParameter(searchModel, viewModel.history))
        when (result) {
            is Resource.Error -> {
                // A highlight fetch failure falls back to a plain keyword search
                if (result.errorMsg == "FETCH_HIGHLIGHT") {
                    val keyword = searchModel.keyword
                    // On the first page any running search is cancelled and the flag cleared, so
                    // the fallback below launches.
                    if (viewModel.pageIndex == 0) {
                        viewModel.searchState?.cancel(null)
                        viewModel.initialized = false
                    }
                    if (!viewModel.initialized) viewModel.searchState = viewModel.viewModelScope.launch {
                        LoadEventsByKeyword(viewModel, keyword)()
                    }
                } else viewModel.suggestionsLiveData.postValue(Resource.error(null, ""))
            }
            is Resource.Success -> {
                result.data?.let { data ->
                    viewModel.totalCount = data.total
                    val eventList = data.vo
                    val list = eventList.list as MutableList<SearchEventType>
                    viewModel.history = list
                    viewModel.pageIndex = data.currentIndex
                    // Map search is appended only while pageIndex is 0 or 1, for example not after
                    // the server returns currentIndex 2.
                    if (viewModel.isFeatureEnabled && viewModel.pageIndex <= 1) list.add(SearchEventType.MapSearch)
                    viewModel.suggestionsLiveData.postValue(Resource.success(eventList))
                }
            }
            else -> Unit
        }
        viewModel.initialized = false
    }
}
