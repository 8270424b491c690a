/*
 * Fetches the hot keyword and search model for the given keyword, categories and tags, then
 * publishes them to the view model's results and source LiveData.
 */
package com.search.search

import com.syletro.core.model.Resource
import com.syletro.core.model.SearchModel
import search2.Parameters

class FetchHotKeyWord(
    private val viewModel: SearchActivityVM,
    private val keyword: String?,
    private val categories: List<String>,
    private val tags: List<String>,
) {

    suspend operator fun invoke() {
        // Direct assignment needs the main thread; later updates use postValue.
        viewModel.resultsLiveData.value = Resource.Loading(null)
        val result = viewModel.configRepository.fetchResource(Parameters(keyword, categories, tags))
        when (result) {
            is Resource.Error -> {
                viewModel.resultsLiveData.postValue(Resource.error(null, ""))
                viewModel.sourceLiveData.postValue(SearchModel())
            }
            is Resource.Success -> {
                // Null data on success posts nothing, so results stay in Loading.
                result.data?.let {
                    viewModel.resultsLiveData.postValue(Resource.Success(it.hotKeyWord))
                    viewModel.sourceLiveData.postValue(it.searchModel)
                }
            }
            else -> Unit
        }
    }
}
