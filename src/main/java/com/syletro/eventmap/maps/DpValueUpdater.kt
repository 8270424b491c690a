/*
 * Writes the fixed dp value into the shared Dp state on each call, but only while the sheet stage
 * is 1; other stages leave it unchanged.
 */
package com.syletro.eventmap.maps

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eventmap.ui.MapEventUiState

class DpValueUpdater(
    private val dpValue: Float,
    private val uiState: State<MapEventUiState>,
    private val dpState: MutableState<Dp>
) {
    operator fun invoke() {
        if (uiState.value.sheetStage == 1) {
            dpState.value = dpValue.dp
        }
    }
}
