/*
 * Suspends for 300 milliseconds, then sets the shared Boolean state to false so its readers
 * recompose.
 */
package com.syletro.like.collectionevent

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class HideAfterDelayTask constructor(
    private val state: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        delay(300)
        state.value = false
    }
}
