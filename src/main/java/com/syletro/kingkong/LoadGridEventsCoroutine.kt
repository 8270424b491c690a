/*
 * Fetches one page of grid events on the repository's source context and adds it, sorted by
 * itemCache, to filters. It then publishes Success with the append flag and a copy of all
 * accumulated items, or Error on a null response. initialized is cleared either way.
 */
package com.syletro.kingkong

import com.syletro.core.model.GridEventData
import com.syletro.core.model.Resource
import com.syletro.core.service.ResponseSearchGridEvent
import kotlinx.coroutines.withContext
import app.remote2.SearchGridEventLambda

suspend fun KingKongVM.loadGridEventsCoroutine(append: Boolean) {
    (repository.run {
        withContext(source) { SearchGridEventLambda(this@run, pageSize, items, pendingItems, filterType, pageIndex, label)() }
    } as ResponseSearchGridEvent?)?.let { response ->
        hasMore = response.hasMore
        val dataList: List<GridEventData> = response.dataList
        filters.addAll(dataList.sortedWith(itemCache))
        // label carries the last id into the next request, and an empty page leaves it unchanged.
        if (dataList.isNotEmpty()) label = dataList.last().id
        state.value = Resource.Success<Any?>(append to filters.toMutableList())
    } ?: run {
        state.value = Resource.Error<Any?>(null, "")
    }
    initialized = false
}
