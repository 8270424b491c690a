/*
 * Holds the saved-event screen state in a MutableStateFlow and exposes it read-only as uiState.
 * isLogin is filled once at construction from sessionHeaders.hasWebToken(). loadEvents runs
 * CollectionEventLoadLambda in viewModelScope and keeps its Job, so refresh can cancel that Job
 * and wait for it. Only then does refresh reset pageIndex and clear events before loading again.
 * The lambda gets this view model, so it shares events and pageIndex.
 */
package com.syletro.like.collectionevent

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.account.FavoriteEventUseCase
import app.session2.SessionHeaders
import com.syletro.common.base.BaseVM
import com.syletro.core.model.FavoriteEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CollectionEventVM (
    application: Application,
    val repository: FavoriteEventUseCase,
    sessionHeaders: SessionHeaders
) : BaseVM(application) {
    var currentPage = 0
    val stateFlow: MutableStateFlow<CollectionEventUiState> =
        MutableStateFlow(CollectionEventUiState(list = listOf(), isLogin = false, isLoading = false, isInit = false))
    val uiState: StateFlow<CollectionEventUiState> = stateFlow.asStateFlow()
    val events = arrayListOf<FavoriteEvent>()
    var pageIndex = 1
    /**
     * Holds only the Job from the most recent loadEvents call.
     */
    private var loadJob: Job? = null

    init {
        // isLogin is set only here in this class.
        stateFlow.update { it.copy(isLogin = sessionHeaders.hasWebToken()) }
    }
    fun loadEvents() {
        loadJob = viewModelScope.launch { CollectionEventLoadLambda(this@CollectionEventVM)(this) }
    }

    /**
     * Reloads the saved events from the first page, replacing the list. A page still loading is
     * dropped first, so it cannot land in the new list.
     */
    suspend fun refresh() {
        loadJob?.cancelAndJoin()
        pageIndex = 1
        events.clear()
        // Unlike loadEvents, this run is not stored in loadJob.
        CollectionEventLoadLambda(this).invoke(viewModelScope)
    }
}
