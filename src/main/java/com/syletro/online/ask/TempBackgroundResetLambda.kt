/*
 * Clears an item's temporary background flag and redraws its adapter position; this must run on
 * the main thread.
 */
package com.syletro.online.ask

import com.syletro.core.model.QuestionAggregatorViewMode

class TempBackgroundResetLambda(
    private val mode: QuestionAggregatorViewMode,
    private val fragment: AskFragment,
    private val position: Int
) {
    fun run() {
        mode.isTempBackground = false
        fragment.binding.recyclerView.adapter?.notifyItemChanged(position)
    }
}
