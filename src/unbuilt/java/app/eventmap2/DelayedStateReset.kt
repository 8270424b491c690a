/*
 * Clears launchTo in the shared map state after suspending 500 ms, but only when needsDelay is
 * true. False or null returns at once without touching state.
 */
package app.eventmap2

import com.syletro.eventmap.MapVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DelayedStateReset(
    private val needsDelay: Boolean?,
    private val viewModel: MapVM
) {
    /**
     * 執行延遲狀態重置
     * 如果 needsDelay 為 true，則會延遲 500ms 後清除 launchTo 狀態
     */
    suspend fun reset() {
        if (needsDelay == true) {
            delay(500)
            viewModel.mutableState.update { 
                it.copy(launchTo = false)
            }
        }
    }
}
