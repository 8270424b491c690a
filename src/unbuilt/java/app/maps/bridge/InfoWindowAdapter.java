/*
 * Callback pair that supplies custom views for a marker's info window.
 */
package app.maps.bridge;

import android.view.View;

import mapmodel.Marker;

public interface InfoWindowAdapter {
    View getInfoContents(Marker marker);

    View getInfoWindow(Marker marker);
}
