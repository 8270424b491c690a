package com.syletro.like.collectionwall

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * Debounces the view model's events by one second and handles only the latest one.
 */
class WallDelayedCollector(val vm: CollectionWallVM) {
    suspend fun run() {
        // debounce(1000) drops any event followed by another within one second, and collectLatest
        // cancels a handler still running when a newer event arrives.
        vm.events.debounce(1000).collectLatest { CollectionWallPairHandler(vm)(it) }
    }
}
