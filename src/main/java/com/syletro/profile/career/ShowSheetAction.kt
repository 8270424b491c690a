/*
 * Wraps a bottom sheet state so that a suspending call shows the sheet.
 */
package com.syletro.profile.career

import androidx.compose.material.ModalBottomSheetState

class ShowSheetAction(
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        sheetState.show()
    }
}
