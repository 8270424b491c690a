/*
 * When a map item is selected, this moves the sheet to stage 1 and restarts the event detail load
 * in the view model's scope. The new load replaces the view model's stored job, so only the latest
 * selection's load keeps running. With no selection, a call does nothing.
 */
package com.syletro.eventmap.maps

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.syletro.eventmap.MapVM
import kotlinx.coroutines.launch
import app.eventmap2.EventDetailLoader
import eventmap.ui.EventItem
import eventmap.ui.MapEventUiState

class ReloadOnSelection(
    private val mapState: State<MapEventUiState>,
    private val viewModel: MapVM
) {
    operator fun invoke() {
        mapState.value.selectedItem?.let { event: EventItem ->
            val data = event.data
            viewModel.updateState(sheetStage = 1)

            // Drop any detail load still running before starting a new one
            viewModel.job?.cancel()
            viewModel.job = null

            viewModel.job = viewModel.viewModelScope.launch(
                block = { EventDetailLoader(viewModel, eventId = data.eventId).load() }
            )
        }
    }
}
