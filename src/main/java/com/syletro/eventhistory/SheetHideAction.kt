/*
 * Launches ClearEventHistoryCoroutine and then LoadEventHistoryCoroutine in the view model's
 * scope, then suspends until the bottom sheet is hidden.
 */
package com.syletro.eventhistory

import androidx.compose.material.ModalBottomSheetState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetHideAction constructor(
    private val viewModel: EventHistoryVM,
    private val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch(block = ClearEventHistoryCoroutine(viewModel))
        // The two are separate launches, so the load does not wait for the clear to finish.
        viewModel.viewModelScope.launch(block = LoadEventHistoryCoroutine(viewModel))
        sheetState.hide()
    }
}
