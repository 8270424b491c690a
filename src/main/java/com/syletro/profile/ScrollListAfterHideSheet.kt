package com.syletro.profile

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import df.d0_2

class ScrollListAfterHideSheet(
    private val sheetState: ModalBottomSheetState,
    private val listState: LazyListState
) : suspend (d0_2) -> Unit {
    override suspend operator fun invoke(scope: d0_2) {
        // hide() suspends until the sheet is hidden, so the scroll runs only afterwards; a
        // cancelled hide skips it.
        sheetState.hide()
        listState.scrollToItem(0)
    }
}
