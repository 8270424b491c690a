/*
 * Runs as a suspend function that opens a modal bottom sheet, and resumes only after the sheet's
 * show call has finished.
 */
package com.syletro.profile.aboutme

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class AboutMeEditorSheetLambda(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Suspends until the sheet's show animation ends.
        sheetState.show()
    }
}
