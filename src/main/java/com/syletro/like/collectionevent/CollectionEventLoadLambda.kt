/*
 * Loads the next page of collection events from vm.repository, appends a successful page to
 * vm.events and publishes a copy of the whole list to vm.stateFlow. vm.initialized is set before
 * the fetch and cleared afterwards, so only one request runs at a time.
 */
package com.syletro.like.collectionevent

import com.syletro.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.account.PagingParams

internal class CollectionEventLoadLambda(private val vm: CollectionEventVM) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Skip while a page request is still running
		if(vm.initialized) return

		vm.initialized = true
		try {
		var state = vm.stateFlow
		state.update { it.copy(isLoading = true) }

		when (val collectionEvent = vm.repository.fetchResource(PagingParams(vm.pageIndex))) {
			is Resource.Error -> state.update { it.copy(isLoading = false, list = vm.events.toMutableList(), isInit = true) }
			is Resource.Success -> {
				// The page index advances only on success, so after an error the next call asks
				// for the same page again.
				vm.pageIndex++
				vm.currentPage = collectionEvent.data!!.totalCount

				vm.events.addAll(collectionEvent.data!!.dataList)
				state = vm.stateFlow
				// toMutableList publishes a new list, so later additions to vm.events do not
				// change the state already emitted.
				state.update { it.copy(isLoading = false, list = vm.events.toMutableList(), isInit = true) }
			}
			else -> Unit
		}

		} finally {
		// This runs in finally, so a failed or thrown fetch still lets the next call proceed.
		vm.initialized = false
		}
	}
}
