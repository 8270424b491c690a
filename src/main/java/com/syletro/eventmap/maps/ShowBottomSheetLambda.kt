/*
 * Suspend lambda that shows the given modal bottom sheet. It ignores the coroutine scope it
 * receives and suspends until show returns.
 */
package com.syletro.eventmap.maps

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ShowBottomSheetLambda(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    sheetState.show()
  }
}
