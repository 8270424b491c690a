package com.syletro.like.collectionwall

import kotlinx.coroutines.withContext

/**
 * Sends [keyword] and [forceRefresh] to the repository on the repository's dispatcher.
 */
class WallSearchLoader(val vm: CollectionWallVM, val keyword: String, val forceRefresh: Boolean) {
    suspend fun load() {
        withContext(vm.repository.dispatcher) {
            // The repository call runs on the repository's dispatcher, not the caller's.
            vm.repository.followEvent(keyword, forceRefresh)
        }
    }
}
