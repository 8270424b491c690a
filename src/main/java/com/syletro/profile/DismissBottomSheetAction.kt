package com.syletro.profile

import androidx.compose.material.ModalBottomSheetState
import df.d0_2

class DismissBottomSheetAction(private val sheetState: ModalBottomSheetState) : suspend (d0_2) -> Unit {
    /**
     * hide() suspends, so this must be called from a coroutine.
     */
    override suspend operator fun invoke(scope: d0_2) {
        sheetState.hide()
    }
}
