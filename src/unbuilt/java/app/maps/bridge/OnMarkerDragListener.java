/*
 * Three marker drag callbacks: start, the ongoing drag, and end.
 */
package app.maps.bridge;

import mapmodel.Marker;

public interface OnMarkerDragListener {
    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);

    void onMarkerDragStart(Marker marker);
}
