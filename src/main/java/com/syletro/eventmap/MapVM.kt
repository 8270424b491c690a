/*
 * Holds the event map screen state in one MutableStateFlow that views read through uiState.
 * updateState merges its optional arguments into a copy of the current state, keeping the old
 * value wherever an argument is null. moveCamera hands the camera centre and half radius to a
 * MapEventsLoader run in viewModelScope. cachedEvents, job and location are public mutable fields
 * that other code reads and writes directly.
 */
package com.syletro.eventmap

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.account.EventCacheUseCase
import app.eventmap2.MapEventsLoader
import com.syletro.common.base.BaseVM
import com.google.android.gms.maps.model.LatLng
import eventmap.ui.EventItem
import eventmap.ui.MapEventUiState
import com.google.maps.android.compose.MarkerState as p1_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.EventSearchRepository

class MapVM(
    application: Application,
    val mapRepository: EventSearchRepository,
    val eventRepository: EventCacheUseCase
) : BaseVM(application) {

    /**
     * The initial state is built from positional arguments, so reordering MapEventUiState's
     * constructor changes what each of these values means.
     */
    val mutableState = MutableStateFlow(
        MapEventUiState(
            false, false, false, false, false, emptyList(), emptyList(), null, null, false, false,
            null, null, 0f, null, false, null, 1, false, false
        )
    )
    val uiState = mutableState.asStateFlow()

    var cachedEvents = emptyList<EventItem>()
    var job: Job? = null
    var location: LatLng? = null

    fun updateState(
        items: List<EventItem>? = null,
        isCluster: Boolean? = null,
        clearSelectedItem: Boolean = false,
        selectedItem: EventItem? = null,
        selectedMarkerState: p1_2? = null,
        isShowReloadBtn: Boolean? = null,
        isListLoading: Boolean? = null,
        currentLatitude: Float? = null,
        currentLongitude: Float? = null,
        halfRadius: Float? = null,
        dateRange: Pair<String, String>? = null,
        sheetStage: Int? = null,
        clearSnippet: Boolean = true,
    ) {
        val cluster = isCluster ?: mutableState.value.isCluster
        // In cluster mode the list takes items, or keeps the current list if items is null;
        // otherwise it always becomes cachedEvents and items is ignored. For example, isCluster =
        // false with new items still shows cachedEvents.
        val eventItems = if (cluster) items ?: mutableState.value.eventOnList else cachedEvents
        mutableState.update {
            // selectedItem and selectedMarkerState change only when clearSelectedItem is true, and
            // then even null values are written. removeSnippet takes clearSnippet, which defaults
            // to true on every call.
            it.copy(
                eventOnList = eventItems,
                isCluster = cluster,
                clearSelectedItem = false,
                clearSelectedMakerState = false,
                removeSnippet = clearSnippet,
                selectedItem = if (clearSelectedItem) selectedItem else it.selectedItem,
                selectedMarkerState = if (clearSelectedItem) selectedMarkerState else it.selectedMarkerState,
                isShowReloadBtn = isShowReloadBtn ?: it.isShowReloadBtn,
                isListLoading = isListLoading ?: it.isListLoading,
                currentLatitude = currentLatitude ?: it.currentLatitude,
                currentLongitude = currentLongitude ?: it.currentLongitude,
                halfRadius = halfRadius ?: it.halfRadius,
                dateRange = dateRange ?: it.dateRange,
                sheetStage = sheetStage ?: it.sheetStage
            )
        }
        // Each call launches its own coroutine that writes isListLoading again after 500 ms, so
        // that value overrides any change made to it in the meantime.
        viewModelScope.launch {
            delay(500)
            mutableState.update {
                it.copy(isListLoading = isListLoading ?: it.isListLoading)
            }
        }
    }

    fun moveCamera(
        currentLatitude: Float,
        currentLongitude: Float,
        halfRadius: Float
    ) {
        // The loader runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { MapEventsLoader(this@MapVM, currentLatitude, currentLongitude, halfRadius).load() }
    }
}
