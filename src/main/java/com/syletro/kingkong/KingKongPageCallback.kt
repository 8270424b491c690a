/*
 * Routes one activity callback, chosen by index, to a UI action on KingKongPageActivity. Index 0
 * renders a Resource holding a (flag, full list) pair into the progress bar, RecyclerView and
 * empty view. Index 1 shows or hides the loading dialog, index 2 opens SearchParameterDialog
 * seeded from the view model, and index 3 shares the grid item's share URL. Any other index posts
 * a data refresh, first fetching the resource when the data source has no pending entries.
 */
package com.syletro.kingkong

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.syletro.core.model.GridEventData
import com.syletro.core.model.Resource
import com.syletro.common.dialog.LoadingDialogs
import config.AppPreferences
import kotlinx.coroutines.launch
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper

/**
 * Callbacks of [KingKongPageActivity]; [index] selects which one this instance handles.
 */
class KingKongPageCallback(private val activity: KingKongPageActivity, private val index: Int) : Function1<Any?, Any> {

    /**
     * Lint is suppressed because a replacing page redraws the whole adapter with
     * notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(p1: Any?): Any {
        activity.run {
            when (index) {
                // Page data state
                0 -> when (val resource = p1 as Resource<*>) {
                    is Resource.Error -> {
                        binding.pbLoading.visibility = View.GONE
                        showEmpty()
                    }
                    is Resource.Loading -> ViewHelper.setVisibleOrInvisible(binding.pbLoading, true)
                    is Resource.Success -> {
                        binding.pbLoading.visibility = View.GONE
                        // This cast is unchecked. A null payload only hides the progress bar, and
                        // an empty list shows the empty view instead of the RecyclerView.
                        val value = resource.data as Pair<Boolean, List<GridEventData>>?
                        if (value !== null) {
                            if (value.second.isNotEmpty()) {
                                ViewHelper.setVisibleOrInvisible(binding.rv, true)
                                ViewHelper.hide(emptyListBinding.root)
                                val adapter = binding.rv.adapter as KingKongAdapter
                                adapter.run {
                                    // A true flag swaps in the list and redraws every row; false
                                    // treats the new list as the old items followed by new ones at
                                    // the end.
                                    if (value.first) {
                                        items = value.second
                                        notifyDataSetChanged()
                                    } else {
                                        // The old size must be read before items is replaced. For
                                        // example, 20 old items and a 30-item list insert 10 rows
                                        // starting at position 20.
                                        val fromIndex = items.size
                                        val count = value.second.size - fromIndex
                                        items = value.second
                                        notifyItemRangeInserted(fromIndex, count)
                                    }
                                }
                            } else {
                                showEmpty()
                            }
                        }
                    }
                    else -> Unit
                }
                // Loading dialog
                1 -> {
                    // True shows the loading dialog and false dismisses it.
                    val off = p1 as Boolean
                    if (off) LoadingDialogs.show(supportFragmentManager) else LoadingDialogs.dismiss(supportFragmentManager)
                }
                // Search parameter dialog
                2 -> viewModel.run {
                    val dialog = SearchParameterDialog()
                    dialog.arguments = Bundle().apply {
                        putStringArrayList("CATEGORY_KEYS", items)
                        putStringArrayList("CITY_KEYS", pendingItems)
                        putInt("SORT_INDEX", lastPage)
                        putInt("DEFAULT_SORT_BY", sortType)
                        putInt("KING_KONG_TYPE", gridItem.type)
                    }
                    dialog.configHelper = AppPreferences(activity)
                    dialog.show(supportFragmentManager, "SearchParameterDialog")
                }
                // Share
                3 -> ContextUtils.shareText(activity, viewModel.gridItem.shareUrl)
                else -> viewModel.run {
                    // With no pending entries, the resource is fetched first, and bannerLiveData
                    // stays true only while that fetch runs; otherwise the refresh is posted at
                    // once.
                    if (dataSource.pendingList.isEmpty()) {
                        viewModelScope.launch {
                            bannerLiveData.value = true
                            dataUseCase.fetchResource()
                            bannerLiveData.value = false
                            dataLiveData.postValue(true)
                        }
                    } else {
                        dataLiveData.postValue(true)
                    }
                }
            }
        }
        // Function1 needs a result, so every branch ends by returning Unit.
        return Unit
    }
}
