/*
 * Marker click callback that returns a boolean chosen by the implementer.
 */
package app.maps.bridge;

import mapmodel.Marker;

public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
}
