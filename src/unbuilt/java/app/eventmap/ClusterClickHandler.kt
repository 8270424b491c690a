/*
 * Looks up the marker for the current selection, cluster or single item, in the updater's matching
 * marker map. It redraws that marker's icon from the view, and does nothing if no marker is found.
 */
package app.eventmap

import markers.MapMarker

class ClusterClickHandler(
    private val view: MarkerContentView,
    private val item: MapSelection,
    private val updater: ClusterUpdater,
) {
    fun run() {
        val marker: MapMarker? = when (val selection = item) {
            is ClusterItem -> {
                updater.clusterMarkers.markers[selection.cluster] as MapMarker?
            }
            is ItemState -> {
                updater.itemMarkers.markers[selection.item] as MapMarker?
            }
        }
        marker?.updateIcon(updater.renderIcon(view))
    }
}
