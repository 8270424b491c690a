/*
 * Reading guessYouLikeStateLazy.value creates that state on first access. An ItemTrackingAction
 * built with the adapter and 2 is then enqueued on it as a CallbackQueue.
 */
package com.syletro.android.accupass.page.channel

import app.event.filter.CallbackQueue

class ObserveErrorStateJob(private val adapter: ItemAdapter) {
    suspend fun execute() {
        (adapter.guessYouLikeStateLazy.value as CallbackQueue).enqueue(
            ItemTrackingAction(
                adapter,
                2
            )
        )
    }
}
