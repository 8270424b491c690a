/*
 * Builds the fragment's observers for search results and search-filter changes. Type 0 maps
 * Resource states to the full-page loader on page 0 or the refresh indicator on later pages,
 * posting list data to the RecyclerView. Any other type recolors the filter control, logs the
 * search, saves recent keywords and launches LoadSearchEvents.
 */
package com.search.search

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.syletro.common.R
import com.syletro.core.model.Resource
import com.syletro.core.model.SearchEventListVo
import com.syletro.core.model.SearchModel
import com.google.gson.Gson
import com.search.search.databinding.FragmentSearchBinding
import kotlinx.coroutines.launch
import util.setTextColorRes

// 0: search results, else: changed search filter
fun SearchFragment.searchObserver(viewModel: SearchActivityVM, type: Int): (data: Any?) -> Unit = { data ->
    if (type == 0) {
        val resource = data as Resource<*>?
        when (resource) {
            is Resource.Error -> {
                // Indicator changes on later pages are posted to the RecyclerView's queue rather
                // than applied immediately.
                if (viewModel.pageIndex == 0) setLoading(false) else (binding as FragmentSearchBinding).recyclerView.post { setRefresh(false) }
            }
            is Resource.Loading -> {
                if (viewModel.pageIndex == 0) setLoading(true) else (binding as FragmentSearchBinding).recyclerView.post { setRefresh(true) }
            }
            is Resource.Success -> {
                if (viewModel.pageIndex <= 1) setLoading(false)
                (resource.data as SearchEventListVo?)?.let { events -> (binding as FragmentSearchBinding).recyclerView.post { setData(events) } }
            }
            else -> Unit
        }
    } else {
        val searchModel = data as SearchModel
        // Default filters show gray, any other filter blue.
        if (searchModel.isDefaultFilter()) {
            (binding as FragmentSearchBinding).filterText.setTextColorRes(R.color.blue_gray8)
            (binding as FragmentSearchBinding).filterIcon.also { it.setColorFilter(ContextCompat.getColor(it.context, R.color.blue_gray8)) }
        } else {
            (binding as FragmentSearchBinding).filterText.setTextColorRes(R.color.blue8)
            (binding as FragmentSearchBinding).filterIcon.also { it.setColorFilter(ContextCompat.getColor(it.context, R.color.blue8)) }
        }
        val bundle = Bundle()
        bundle.putString("search_term", searchModel.keyword)
        tracker.logEvent("search", bundle)

        val keyword = searchModel.keyword
        val recordStore = viewModel.searchRecordStore
        // Blank keywords are not recorded; otherwise the keyword moves to the front without
        // duplicates, e.g. [a, b, c] plus b gives [b, a, c].
        val records = recordStore.getSearchRecords() as MutableList<String>
        if (!keyword.isBlank()) {
            records.remove(keyword)
            records.add(0, keyword)
            // Only the five most recent searches are kept
            val recent = if (records.size > 5) records.subList(0, 5) else records
            val json = Gson().toJson(recent)
            // Records are saved as a JSON array under SEARCH_RECORD.
            recordStore.preferences.putString("SEARCH_RECORD", json)
        }

        // Page 0 cancels any running search so the new query replaces it; later pages launch only
        // when no load is marked initialized, which keeps paging requests from overlapping.
        if (viewModel.pageIndex == 0) {
            viewModel.searchState?.cancel(null)
            viewModel.initialized = false
        }
        if (!viewModel.initialized) viewModel.searchState = viewModel.viewModelScope.launch {
            LoadSearchEvents(viewModel, searchModel)()
        }
    }
}
