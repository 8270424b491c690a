/*
 * Stores the first point as the current position in mapVM, then registers a LocationUpdateHandler
 * on the last known location request if either location permission is granted.
 */
package com.syletro.eventmap.maps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.syletro.eventmap.MapVM
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.location.FusedLocationProviderClient
import mapstate.ClusterSource
import kotlinx.coroutines.CoroutineScope

class LocationPermissionLambda(
    private val mapVM: MapVM,
    private val points: ArrayList<Pair<Double, Double>>,
    private val context: Context,
    private val locationClient: FusedLocationProviderClient,
    private val zoomState: MutableState<Float>,
    private val mapController: ClusterSource,
    private val zoomLevel: Float,
    private val boundsState: MutableState<LatLngBounds?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This runs before the permission check, so the state update happens even when permission
        // is denied, and an empty points list makes this index throw.
        mapVM.updateState(currentPointLatLong = points[0])
        // Either fine or coarse permission is enough; with neither, no listener is added.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            val callback = LocationUpdateHandler(zoomState, mapVM,mapController,context, zoomLevel, boundsState)
            locationClient.lastLocation.addOnSuccessListener(callback)
        }
    }
}
