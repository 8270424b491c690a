/*
 * Launches LoadEventHistoryCoroutine in the view model's own scope and returns at once, ignoring
 * the scope it is invoked with.
 */
package com.syletro.eventhistory

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventHistoryLoader constructor(private val viewModel: EventHistoryVM) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch(block = LoadEventHistoryCoroutine(viewModel))
    }
}
