package com.syletro.profile.titlesearch

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.UserTagSearcher

class SearchUserTagVM(application: Application, val tagRepository: UserTagSearcher) : BaseVM(application) {
    internal val stateFlow = MutableStateFlow(TitleSearchUiState(false, emptyList<Any>(), "", true, false))
    val uiState = stateFlow.asStateFlow()

    /**
     * With one extra buffer slot, tryEmit succeeds without a waiting collector until the slot is
     * full.
     */
    internal val events = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /** The tag category being searched (the activity's "USER_TAG" extra). */
    var query = ""
    /** The format of the "add" row, filled with the typed text. */
    var previousQuery = ""

    init {
        // The debounce loop runs in viewModelScope, so it stops when this VM is cleared.
        viewModelScope.launch { DebounceSearchLambda(this@SearchUserTagVM)() }
    }

    fun onSearchTextChange(text: String) {
        events.tryEmit(text)
    }
}
