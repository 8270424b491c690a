/*
 * Callback that receives the marker whose info window was long-clicked.
 */
package app.maps.bridge;

import mapmodel.Marker;

public interface OnInfoWindowLongClickListener {
    void onInfoWindowLongClick(Marker marker);
}
