/*
 * Enqueues an ItemTrackingAction built with the adapter and 0 on the given CallbackQueue.
 */
package com.syletro.android.accupass.page.channel

import app.event.filter.CallbackQueue

class CollectItemsJob(private val source: CallbackQueue, private val adapter: ItemAdapter) {
    suspend fun execute() {
        source.enqueue(ItemTrackingAction(adapter, 0))
    }
}
