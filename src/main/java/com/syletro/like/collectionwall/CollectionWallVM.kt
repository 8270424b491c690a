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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.collections.emptyList

class CollectionWallVM(
    application: Application,
    val repository: CollectionWallRepository,
    sessionHeaders: SessionHeaders
) : BaseVM(application) {
    /** The id of the last loaded event: the next page starts after it ("" = first page). */
    var keyword = ""
    /**
     * isLogin is read from the session once, at construction; later login changes are not picked
     * up here.
     */
    val _uiState = MutableStateFlow(
        CollectOrgUiState(false, false, emptyList()).copy(
            isLogin = sessionHeaders.hasWebToken()
        )
    )
    val uiState: StateFlow<CollectOrgUiState> = _uiState.asStateFlow()

    /**
     * Follow toggles (event id, follow). One extra slot lets emit return without suspending while
     * the collector is busy with a single pending event.
     */
    val events = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 1)

    var isRefreshing: Boolean = false
    /** The last page said more events follow. */
    @JvmField var isInitialized: Boolean = false

    init {
        viewModelScope.launch {
            WallDelayedCollector(this@CollectionWallVM).run()
        }
    }

    /** Loads the page after [keyword] ([initialized] is set while a page loads); a refresh ([refreshEvents]) replaces the list with it. */
    fun refresh() {
        if (initialized) return
        _uiState.update {
            it.copy(isLoading = true)
        }
        viewModelScope.launch {
            WallEventLoader(this@CollectionWallVM).load(this)
        }
    }

    /** Reloads the wall from its first page. */
    fun refreshEvents() {
        isRefreshing = true
        refresh()
    }

    suspend fun changeFollow(eventId: String, isFollow: Boolean) {
        WallSearchLoader(this, eventId, isFollow).load()
    }
}
