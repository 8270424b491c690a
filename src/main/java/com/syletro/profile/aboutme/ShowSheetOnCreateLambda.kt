/*
 * Shows the given modal bottom sheet when run as a coroutine block taking a CoroutineScope; the
 * scope argument is ignored.
 */
package com.syletro.profile.aboutme

import androidx.compose.material.ModalBottomSheetState

internal class ShowSheetOnCreateLambda(private val sheetState: ModalBottomSheetState) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        sheetState.show()
    }
}
