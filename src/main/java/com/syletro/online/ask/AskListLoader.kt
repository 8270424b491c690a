/*
 * Loads one page of questions. It fetches the liked ids and the question list in turn, marks the
 * liked questions and drops hidden ones, then adds the result to the view model's items and posts
 * a copy. Hot sorting adds the page in one go. Time sorting pages by cursor and may start the next
 * load at once.
 */
package com.syletro.online.ask

import com.syletro.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class AskListLoader(
    private val viewModel: AskVM,
    private val refresh: Boolean
) {
    suspend fun load(scope: CoroutineScope) {
        // Set only for time sorting. It is cleared once a page arrives and stays set if either
        // request returns null.
        if (viewModel.sortType == AskVM.SortType.BY_TIME) viewModel.initialized = true
        // Each async is awaited before the next one starts, so the two requests run one after the
        // other.
        val s = scope.async(block = AskFetchLambda(viewModel)).await()
        val list = scope.async(block = AskSearchLambda(viewModel)).await()
        // On failure, a plain load keeps showing the current items, while a refresh posts an
        // error.
        if (s == null || list == null) {
            if (!refresh) {
                viewModel.askListLiveData.postValue(Resource.Success(viewModel.items.toMutableList()))
            } else viewModel.askListLiveData.postValue(Resource.Error(null, ""))
            return
        }
        // The server's liked ids replace the local set.
        viewModel.seenIds.clear()
        viewModel.seenIds.addAll(s)
        // A nested loop marks every question whose id is in the set, so the work grows with the
        // page size times the set size.
        list.forEach { ask ->
            viewModel.seenIds.forEach { id ->
                if (ask.idNumber == id) ask.userLike = true
            }
        }
        val data = viewModel.items
        if (refresh) data.clear()
        if (viewModel.sortType == AskVM.SortType.BY_HOT) {
            val answer = viewModel.askListLiveData
            val size = list.size
            data.addAll(
                list.filter { item ->
                    !item.isHidden || item.eventOrderTicketIdNumber == viewModel.filterTag
                }
            )
            answer.postValue(Resource.Success(data.toMutableList()))
        } else {
            viewModel.initialized = false
            val size = list.size
            // The cursor comes from the last item before filtering, so hidden questions still move
            // paging forward. An empty page sets it to null.
            viewModel.cursor = list.lastOrNull()?.idNumber
            list.filter { item -> !item.isHidden || item.eventOrderTicketIdNumber == viewModel.filterTag }
                .toMutableList()
                .apply { data.addAll(this) }
            // Nothing visible after filtering: fetch the next page right away
            if (data.isEmpty() && viewModel.cursor != null && refresh) viewModel.loadAsks(true) else
                viewModel.askListLiveData.postValue(Resource.Success(viewModel.items.toMutableList()))
        }
    }
}
