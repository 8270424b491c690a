/*
 * Collects the view model's events and sends each value to the hub; values arriving while
 * disconnected are dropped, not queued.
 */
package com.syletro.online

class CollectStatusCoroutine(
    private val viewModel: BasePlayerActivityVM
) {
           suspend fun run() {
            viewModel.events.collect { value ->
                if (viewModel.isConnected()) {
                    viewModel.hubConnection?.send("SaveUserEventLivePlayStatus", value.value)
                }
            }
        }
    }
