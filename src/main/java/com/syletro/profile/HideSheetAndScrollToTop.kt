/*
 * Suspends until the modal sheet is hidden, then jumps the list to item zero at offset zero
 * without animating.
 */
package com.syletro.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheetAndScrollToTop(sheetState: ModalBottomSheetState, listState: LazyListState) {
    sheetState.hide()
    listState.scrollToItem(0, 0)
}
