/*
 * Shows the given modal bottom sheet, suspending until the show call returns.
 */
package com.syletro.profile.aboutme

import androidx.compose.material.ModalBottomSheetState

internal class ShowSheetLambda(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.show()
    }
}
