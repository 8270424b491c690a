/*
 * Runs its action on an invoke call only when the held Boolean state is true at that moment.
 */
package com.syletro.common.compose

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class WhenStateTrueAction(
    private val condition: State<Boolean>,
    private val action: () -> Unit,
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        if (condition.value) {
            action()
        }
    }
}
