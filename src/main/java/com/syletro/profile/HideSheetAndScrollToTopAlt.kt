/*
 * Hides the modal sheet first, and only once that returns snaps the list to its first item with no
 * animation.
 */
package com.syletro.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheetAndResetList(sheetState: ModalBottomSheetState, listState: LazyListState) {
    sheetState.hide()
    listState.scrollToItem(0, 0)
}
