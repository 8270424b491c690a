package com.syletro.like.collectionwall

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.remote2.CollectionWallRepository
import app.session2.SessionHeaders
import com.syletro.common.base.BaseVM
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.collections.emptyList

class CollectionWallVM(
    application: Application,
    private val repository: CollectionWallRepository,
    sessionHeaders: SessionHeaders
) : BaseVM(application) {
    private var keyword = ""
    /**
     * isLogin is read from the session once, at construction; later login changes are not picked
     * up here.
     */
    private val mutableUiState = MutableStateFlow(
        CollectOrgUiState(emptyList(), false, false, false).copy(
            isLogin = sessionHeaders.hasWebToken
        )
    )
    val uiState: StateFlow<CollectOrgUiState> = mutableUiState.asStateFlow()

    /**
     * One extra slot lets emit return without suspending while the collector is busy with a single
     * pending event.
     */
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 1)

    private var isRefreshing: Boolean = false
    private var isInitialized: Boolean = false

    init {
        viewModelScope.launch {
            // Only the last event in a 1010 ms quiet window is handled: two emits 500 ms apart
            // deliver just the second, 1010 ms after it.
            events.buffer().debounce(1010).collect {
                when (it) {
                    is Event.CollectEvent.CollectData -> {
                    }

                    is Event.CollectEvent.ReportEvent -> {
                    }

                    is Event.CollectEvent.SearchEvent -> {
                    }

                    else -> {}
                }
            }
        }
    }

    fun refresh() {
        if (isLoading) return
        mutableUiState.update {
            it.copy(isLoading = true)
        }
        viewModelScope.launch {
            // Always requests page 1 with the current keyword; a failed call yields an empty list
            // instead of an error.
            val favoritesList = repository.getFavoritesPage(1, keyword).getOrDefault(listOf())
            events.emit(Event.CollectEvent.CollectData(favoritesList, keyword))
        }
    }

}
