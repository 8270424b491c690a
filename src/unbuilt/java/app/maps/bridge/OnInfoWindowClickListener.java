/*
 * Callback that receives the marker whose info window was clicked.
 */
package app.maps.bridge;

import mapmodel.Marker;

public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
}
