/*
 * Wraps a bottom sheet state so that a suspending call hides the sheet.
 */
package com.syletro.profile.career

import androidx.compose.material.ModalBottomSheetState

class HideSheetAction(
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
