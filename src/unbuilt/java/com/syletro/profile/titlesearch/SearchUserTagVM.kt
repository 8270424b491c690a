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
    private val stateFlow = MutableStateFlow(TitleSearchUiState(false, emptyList(), "", true, false))
    val uiState = stateFlow.asStateFlow()

    /**
     * With one extra buffer slot, tryEmit succeeds without a waiting collector until the slot is
     * full.
     */
    private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    private var query = ""
    private var previousQuery = ""

    init {
        // The debounce loop runs in viewModelScope, so it stops when this VM is cleared.
        viewModelScope.launch(block = DebounceSearchLambda(this@SearchUserTagVM))
    }
}
