/*
 * Handles the outcome of a play-status save. When restart is true, it replaces the view model's
 * job with a fresh CollectStatusCoroutine collection and returns. Otherwise it acts on eventName,
 * and only HasOtherSameTicketLiveUsers posts true to resultEvent.
 */
package com.syletro.online

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HandleEventCoroutine(
    private val restart: Boolean,
    private val viewModel: BasePlayerActivityVM,
    private val eventName: String?
) {
     fun run(){
            if (restart) {
                viewModel.job?.cancel()
                viewModel.job = viewModel.viewModelScope.launch {
                    CollectStatusCoroutine(viewModel).run()
                }
                return
            }
            when (eventName) {
                "HasOtherSameTicketLiveUsers" -> {
                    viewModel.resultEvent.postValue(true)
                }
                "TicketUserOnRegistering" -> {}
            }
        }
}
