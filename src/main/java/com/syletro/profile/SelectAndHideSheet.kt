/*
 * Passes the chosen pair to onSelect before suspending on hide, so the selection is delivered even
 * if hiding is cancelled.
 */
package com.syletro.profile

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun SelectAndHideSheet(
    onSelect: (Pair<String, String>) -> Unit,
    selection: Pair<String, String>,
    sheetState: ModalBottomSheetState
) {
    onSelect(selection)
    sheetState.hide()
}
