/*
 * Handles a location fix by storing it, centring the map on it at zoom 14 and then asking the view
 * model for data at that spot. The camera is moved through the map proxy when one is attached, or
 * otherwise parked in the map state's camera value under the state's lock. When there is no
 * network, the view model gets the coordinates through a state update instead of a camera move,
 * and the shared flag state is cleared.
 */
package com.syletro.eventmap.maps;

import android.content.Context;
import android.location.Location;

import androidx.compose.runtime.MutableState;

import app.ui.util.ContextUtils;
import com.syletro.eventmap.MapVM;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.maps.bridge.GoogleMapProxy;

import mapstate.ClusterSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationUpdateHandler implements Function1 {
    public final MapVM viewModel;
    public final MutableState lastLocation;
    public final ClusterSource mapState;
    public final Context context;
    public final float zoom;
    public final MutableState permissionGranted;

    public LocationUpdateHandler(MutableState lastLocation, MapVM viewModel, ClusterSource mapState, Context context,
                                 float zoom, MutableState permissionGranted) {
        this.lastLocation = lastLocation;
        this.viewModel = viewModel;
        this.mapState = mapState;
        this.context = context;
        this.zoom = zoom;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final Object invoke(Object p1) {
        LatLng latLng;
        Location location = (Location) p1;
        // A null fix leaves every state untouched and only returns Unit.
        if (location != null) {
            this.lastLocation.setValue(new LatLng(location.getLatitude(), location.getLongitude()));
            // The value is read back from the state rather than from the new object, and
            // everything below is skipped if that read yields null.
            latLng = (LatLng) this.lastLocation.getValue();
            if (latLng != null) {
                this.viewModel.location = latLng;
                // Arguments are target, zoom, tilt and bearing, so the map is centred on the fix
                // at zoom 14, flat and facing north.
                CameraPosition cameraPosition = new CameraPosition(latLng, 14.0f, 0.0f, 0.0f);
                // Holding the map state's lock keeps the proxy check and the write as one step, so
                // a map attached in between cannot miss the position.
                synchronized (this.mapState.lock) {
                    GoogleMapProxy proxy = this.mapState.googleMap();
                    if (proxy != null) {
                        proxy.setWrappedValue(j6.a_2.i(cameraPosition));
                    } else {
                        this.mapState.cameraState.setValue(cameraPosition);
                    }
                    Unit unit = Unit.INSTANCE;
                }
                if (ContextUtils.isNetworkAvailable(this.context)) {
                    MapVM mapVM = this.viewModel;
                    float lat = (float) latLng.latitude;
                    float lng = (float) latLng.longitude;
                    // The scale comes from the zoom captured at construction together with the map
                    // state, not from the 14.0 zoom just applied.
                    float meters = EventMapScreensKt.metersPerPixel(this.zoom, this.mapState);
                    mapVM.moveCamera(lat, lng, meters);
                } else {
                    MapVM vm = this.viewModel;
                    float lat = (float) latLng.latitude;
                    float lng = (float) latLng.longitude;
                    float meters = EventMapScreensKt.metersPerPixel(this.zoom, this.mapState);
                    // Only the latitude, longitude and scale arguments and the final true are
                    // passed explicitly; the int mask tells the default helper which of the
                    // remaining arguments to fill with defaults.
                    MapVM.updateState$default(vm, null, null, false, null, null, null,
                            null, lat, lng, meters, null, null, true, 7295);
                    this.permissionGranted.setValue(false);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
