/*
 * Suspending action that hides the bottom sheet first and then jumps the list to its first item
 * without animation. The scroll starts only after hide() has returned.
 */
package com.syletro.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ScrollListAfterHideSheet(
    private val sheetState: ModalBottomSheetState,
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        listState.scrollToItem(0)
    }
}
