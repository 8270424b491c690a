/*
 * Handles the end of a map drag by logging how far the new map centre lies from the user's last
 * known location and then asking the view model for data at that centre. The distance is a
 * haversine great-circle distance on the map state's camera target. Without a network connection
 * nothing is logged or moved; only the shared flag state is cleared.
 */
package com.syletro.eventmap.maps;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.core.os.BundleKt;

import app.analytics.AnalyticsTracker;
import app.ui.util.ContextUtils;
import com.syletro.eventmap.MapVM;
import com.google.android.gms.maps.model.LatLng;

import mapstate.ClusterSource;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapDragHandler implements Function0 {
    public final Context context;
    public final AnalyticsTracker analytics;
    public final ClusterSource mapState;
    public final float zoom;
    public final MutableState permissionGranted;
    public final MapVM viewModel;

    public MapDragHandler(Context context, MapVM mapVM, ClusterSource mapState, AnalyticsTracker analytics,
                          float zoom, MutableState permissionGranted) {
        this.context = context;
        this.viewModel = mapVM;
        this.mapState = mapState;
        this.analytics = analytics;
        this.zoom = zoom;
        this.permissionGranted = permissionGranted;
    }

    @Override
    public final Object invoke() {
        if (ContextUtils.isNetworkAvailable(this.context)) {
            // The location is the one stored on the view model by the location handler. When it is
            // still null, the analytics event is skipped but the camera request below still runs.
            LatLng userLocation = this.viewModel.location;
            if (userLocation != null) {
                // Compute distance between user location and map center
                LatLng mapCenter = this.mapState.cameraPosition().target;

                double lat1 = Math.toRadians(userLocation.latitude);
                double lon1 = Math.toRadians(userLocation.longitude);
                double lat2 = Math.toRadians(mapCenter.latitude);
                double lon2 = Math.toRadians(mapCenter.longitude);

                // Haversine formula
                double dLat = lat1 - lat2;
                double dLon = lon1 - lon2;
                double a = Math.sin(dLat / 2.0) * Math.sin(dLat / 2.0)
                        + Math.cos(lat2) * (Math.cos(lat1) * (Math.sin(dLon / 2.0) * Math.sin(dLon / 2.0)));
                double c = 2.0 * Math.asin(Math.sqrt(a));
                // 6371009 m is the mean Earth radius, so c times it gives metres and dividing by
                // 1000 gives kilometres. For example, centres 0.2 degrees of latitude apart give c
                // ≈ 0.00349 and a distance of about 22.2 km.
                double distanceKm = (c * 6371009.0) / 1000.0;

                // Exactly 15.0 km counts as within range and is logged as "<=15km".
                boolean beyondThreshold = distanceKm > 15.0;

                // A missing city is logged as an empty string, so the bundle never carries null
                // for City.
                String city = app.session.ChosenRegion.city;
                Bundle analyticsData = BundleKt.bundleOf(
                        TuplesKt.to("Where", "map"),
                        TuplesKt.to("Info", beyondThreshold ? ">15km" : "<=15km"),
                        TuplesKt.to("City", city == null ? "" : city),
                        TuplesKt.to("Element", "map_drag"));
                this.analytics.logEvent("click", analyticsData);
            }

            // This runs whether or not a user location exists, using the camera target as read
            // now, after the drag.
            MapVM vm = this.viewModel;
            float lat = (float) this.mapState.cameraPosition().target.latitude;
            float lng = (float) this.mapState.cameraPosition().target.longitude;
            float meters = EventMapScreensKt.metersPerPixel(this.zoom, this.mapState);
            vm.moveCamera(lat, lng, meters);
        } else {
            this.permissionGranted.setValue(Boolean.FALSE);
        }

        return Unit.INSTANCE;
    }
}
