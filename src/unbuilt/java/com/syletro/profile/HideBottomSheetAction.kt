/*
 * Suspending function object that hides the modal bottom sheet given at construction, returning
 * once hide() finishes.
 */
package com.syletro.profile

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideBottomSheetAction(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
