/*
 * Reading top10StateLazy.value creates that state on first access. An ItemTrackingAction built
 * with the adapter and 1 is then enqueued on it as a CallbackQueue.
 */
package com.syletro.android.accupass.page.channel

import app.event.filter.CallbackQueue

class ObserveLoadingStateJob(private val adapter: ItemAdapter) {
    suspend fun execute() {
        (adapter.top10StateLazy.value as CallbackQueue).enqueue(
            ItemTrackingAction(
                adapter,
                1
            )
        )
    }
}
