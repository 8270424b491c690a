/*
 * Loads search suggestions for a keyword and publishes them, marking the view model initialized
 * while the fetch runs so callers skip launching another one.
 */
package com.search.search

import com.syletro.core.model.Resource
import com.syletro.core.model.SearchEventType

class LoadEventsByKeyword(
    private val viewModel: SearchActivityVM,
    private val keyword: String,
) {

    suspend operator fun invoke() {
        viewModel.suggestionsLiveData.value = Resource.loading(null)
        viewModel.initialized = true
        val result = viewModel.searchSuggestionRepository.fetchResource(keyword)
        when (result) {
            is Resource.Error -> {
                viewModel.suggestionsLiveData.postValue(Resource.error(null, ""))
            }
            is Resource.Success -> {
                result.data?.apply {
                    // The fetched list is stored as history, and the map-search entry is inserted
                    // into that same list, so history also holds it when the feature is on.
                    val events = list as MutableList<SearchEventType>
                    viewModel.history = events
                    if (viewModel.isFeatureEnabled) events.add(0, SearchEventType.MapSearch)
                    viewModel.suggestionsLiveData.postValue(Resource.success(this))
                }
            }
            else -> Unit
        }
        viewModel.initialized = false
    }
}
