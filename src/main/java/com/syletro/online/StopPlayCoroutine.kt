/*
 * Ends playback for a BasePlayerActivityVM and is invoked as a suspend function. The stop emission
 * runs in its own viewModelScope coroutine, so stopping the connection and setting the flags never
 * wait for it.
 */
package com.syletro.online

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StopPlayCoroutine(private val viewModel: BasePlayerActivityVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = PlayStateForSignalR.EVENT_STOP_PLAY
        state.value
        // Broadcast the stop state, then close the SignalR connection
        viewModel.viewModelScope.launch {
            viewModel.events.emit(state)
        }

        viewModel.isReady = true
        viewModel.hubConnection?.stop()
        viewModel.actionEvent.value = true
    }
}
