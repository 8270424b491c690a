/*
 * Fetches announcements for the current event id and key on the repository's dispatcher. It posts
 * the list to eventInfoList only when it is non-empty. It runs either through load or as a suspend
 * block that takes a CoroutineScope.
 */
package com.syletro.online.info

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.remote3.AnnouncementRequest

/** Also the block StatusObserver launches (with its unused continuation argument): one reload. */
class EventInfoLoader(private val viewModel: InfoVM, @Suppress("UNUSED_PARAMETER") completion: Any? = null) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(p1: CoroutineScope) = load()

    suspend fun load() {
        val node = viewModel
        val repository = node.repository
        val id = node.eventIdNumber
        val key = node.eventKey
        val list = withContext(repository.dispatcher) {
            AnnouncementRequest(
                "EventIdNumber", id, key,
                repository
            )()
        } as List<*>?
        if (list != null && list.isNotEmpty()) {
            list.first().toString()
            node.eventInfoList.postValue(list)
        }
    }
}
