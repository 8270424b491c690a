/*
 * Waits five seconds, then on the main thread runs TempBackgroundResetLambda for one item;
 * cancelling the caller during the wait skips the reset.
 */
package com.syletro.online.ask

import com.syletro.core.model.QuestionAggregatorViewMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelayedQaLoadLambda(
    private val mode: QuestionAggregatorViewMode,
    private val fragment: AskFragment,
    private val position: Int
) {
    suspend fun run() {
        kotlinx.coroutines.delay(5000L)
        withContext(Dispatchers.Main) {
            TempBackgroundResetLambda(mode, fragment, position).run()
        }
    }
}
