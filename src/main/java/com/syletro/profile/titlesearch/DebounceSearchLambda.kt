package com.syletro.profile.titlesearch

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce

class DebounceSearchLambda(val viewModel: SearchUserTagVM) {
    suspend operator fun invoke() {
        // The typed text (events) goes through debounce with 500L, and every value it yields
        // reaches a QueryChangeLambda.
        viewModel.events.debounce(500L).collect { QueryChangeLambda(viewModel)(it as String) }
    }
}
