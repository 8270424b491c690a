/*
 * Hides the given modal bottom sheet, suspending until the hide call returns.
 */
package com.syletro.profile.aboutme

import androidx.compose.material.ModalBottomSheetState

internal class HideSheetLambda(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
