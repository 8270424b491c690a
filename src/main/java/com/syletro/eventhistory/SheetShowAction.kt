/*
 * Suspends until the given bottom sheet is shown; the scope passed to invoke is unused.
 */
package com.syletro.eventhistory

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class SheetShowAction constructor(private val sheetState: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
