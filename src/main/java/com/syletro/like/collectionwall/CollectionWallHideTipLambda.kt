/*
 * A suspending action that waits 300 ms and then hides a tip by clearing the shared Compose state.
 */
package com.syletro.like.collectionwall

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class CollectionWallHideTipLambda(
    private val visibleState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        delay(300)
        visibleState.value = false
    }
}
