/*
 * A suspend block that shows the held modal bottom sheet.
 */
package com.syletro.profile.career

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class CareerSheetLambda(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Runs inside the launching coroutine; the scope argument is not used.
        sheetState.show()
    }
}
