/*
 * Lets the user pick a point on a map and passes it to a listener, together with a
 * reverse-geocoded address if one has arrived. Positions reach setLocation from three sources: the
 * platform LocationManager's last known fix and its first update, the fused last location once the
 * GoogleApiClient connects, and the map camera's centre whenever the user pans. Each new position
 * is shown as coordinates. A half-second debounced runnable then starts FetchAddressIntentService,
 * whose reply comes back on the main thread through AddressResultReceiver. The fragment forwards
 * its lifecycle callbacks to the MapView, starts location updates and the client connection in
 * onStart, and tears them down in onStop.
 */
package com.garrivex.widget.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.garrivex.sdk.IMKit;
import com.garrivex.widget.FetchAddressIntentService;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.R;

public class IMLocationPicker extends Fragment implements
        LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "IMLocationPicker";

    /**
     * Request code sent with the fine-location permission request made in onStart. Because that
     * request goes through the activity, the permission result is delivered to the host activity
     * under this code.
     */
    public static final int PERMISSIONS_REQUEST_LOCATION = 1291;

    private View mRootView;
    private Handler mHandler;
    private MapView mapView;
    private TextView locationText;
    private AddressResultReceiver mResultReceiver;
    private GoogleApiClient mGoogleApiClient;
    private AppCompatImageButton sendLocationButton;
    private AppCompatImageView locationCenterView;
    /**
     * The last non-null position given to setLocation. It stays null until a first fix or camera
     * move arrives, and it gates both the send button and whether onLocationChanged applies a fix.
     */
    private Location location;
    /**
     * Reset to null every time location changes, so an address computed for an older position is
     * never sent with a newer one.
     */
    private String address;
    /**
     * Assigned once getMapAsync reports the map ready; until then updateCameraToLocation does
     * nothing.
     */
    private GoogleMap googleMap;
    private IMLocationPickerViewListener listener;

    public void setListener(IMLocationPickerViewListener listener) {
        this.listener = listener;
    }

    public static IMLocationPicker newInstance() {
        Bundle args = new Bundle();
        IMLocationPicker fragment = new IMLocationPicker();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is built once per fragment instance, with the fragment as its own callbacks.
        // It is connected and disconnected in onStart and onStop.
        if (this.mGoogleApiClient == null) {
            this.mGoogleApiClient = new GoogleApiClient.Builder(this.getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        // A main-looper handler runs both the address debounce and the ResultReceiver callbacks,
        // so setLocation and setAddress always touch views on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mResultReceiver = new AddressResultReceiver(mHandler);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.fragment_location_picker, container, false);
        bindViews(this.mRootView);
        return this.mRootView;
    }

    /**
     * Finds the views, tints the send button and centre image with the configured send-button
     * tint, wires the send click, and starts loading the map asynchronously.
     */
    private void bindViews(View view) {
        this.locationText = view.findViewById(R.id.im_location_text);
        this.sendLocationButton = view.findViewById(R.id.im_location_send);
        this.mapView = view.findViewById(R.id.im_location_map_view);
        this.locationCenterView = view.findViewById(R.id.im_location_center);
        IMWidgetPreferences preferences = IMWidgetPreferences.getInstance();
        int tint = preferences.getSendButtonTint();
        this.sendLocationButton.setColorFilter(tint);
        this.locationCenterView.setColorFilter(tint);
        this.sendLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A position is required to send, but the address may still be null if geocoding
                // has not answered yet.
                if (listener != null && location != null) {
                    listener.onLocationPicked(location, address);
                }
            }
        });
        // MapView needs its own onCreate before getMapAsync. Passing null means no saved map state
        // is restored.
        this.mapView.onCreate(null);
        this.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                IMKit.logD(TAG, "onMapReady");
                IMLocationPicker.this.googleMap = googleMap;
                // Centres the map on any position found before the map became ready; does nothing
                // if none has been found yet.
                updateCameraToLocation(IMLocationPicker.this.location);
                if (ActivityCompat.checkSelfPermission(IMLocationPicker.this.getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    googleMap.setMyLocationEnabled(true);
                }
                // Every camera move turns the map's centre into the picked location, so panning
                // the map is how the user chooses a point.
                googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                    @Override
                    public void onCameraMove() {
                        CameraPosition position = googleMap.getCameraPosition();
                        // The provider name is only a tag on a Location built from the camera
                        // target.
                        Location loc = new Location(LocationManager.PASSIVE_PROVIDER);
                        LatLng latLng = position.target;
                        loc.setLatitude(latLng.latitude);
                        loc.setLongitude(latLng.longitude);
                        IMLocationPicker.this.setLocation(loc);
                    }
                });
            }
        });

        try {
            MapsInitializer.initialize(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        IMKit.logD(TAG, "onStart");
        super.onStart();
        // Without fine-location permission this requests it and returns early. On that start, no
        // updates, map start or client connection happen.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "location permission is not granted");

            ActivityCompat.requestPermissions(this.getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_LOCATION);
            return;
        }
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // The GPS last fix is preferred and the network fix is the fallback. If both are null,
        // setLocation shows the positioning text and disables sending.
        Location lastKnownLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        IMKit.logD(TAG, "lastKnownLoc = " + lastKnownLoc);
        if (lastKnownLoc == null) {
            lastKnownLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            IMKit.logD(TAG, "lastKno`wnLoc = " + lastKnownLoc);
        }
        this.setLocation(lastKnownLoc);
        // Both providers report to onLocationChanged at most about once every 1000 ms and only
        // after 100 m of movement.
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000l,
                100f,
                this);
        locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                1000,
                100f,
                this
        );
        this.mapView.onStart();
        // Listeners are registered again on every start because onStop unregisters them.
        this.mGoogleApiClient.registerConnectionCallbacks(this);
        this.mGoogleApiClient.registerConnectionFailedListener(this);
        this.mGoogleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onStop() {
        IMKit.logD(TAG, "onStop");
        super.onStop();
        this.mapView.onStop();
        ((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        this.mGoogleApiClient.disconnect();
        this.mGoogleApiClient.unregisterConnectionCallbacks(this);
        this.mGoogleApiClient.unregisterConnectionFailedListener(this);
    }

    @Override
    public void onDestroyView() {
        this.mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }

    /**
     * Given null, this only shows the positioning message and disables send; the location field
     * keeps its previous value. Otherwise the coordinates are shown with six decimals, for example
     * 52.5 and 13.4 become "52.500000, 13.400000".
     */
    private void setLocation(Location location) {
        if (location == null) {
            this.locationText.setText(R.string.im_positioning);
            this.sendLocationButton.setEnabled(false);
        } else {
            String text = String.format("%f, %f", location.getLatitude(), location.getLongitude());
            this.locationText.setText(text);

            this.location = location;
            this.address = null;
            this.sendLocationButton.setEnabled(true);
            // Removing the pending runnable before posting means a burst of camera moves within
            // 500 ms starts only one address lookup, for the last position.
            this.mHandler.removeCallbacks(this.mDeferRequestAddress);
            this.mHandler.postDelayed(this.mDeferRequestAddress, 500);
        }
    }

    private void setAddress(String address) {
        this.address = address;
        // An empty address or a missing location leaves the text unchanged. Otherwise the address
        // appears on its own line above the coordinates.
        if (!TextUtils.isEmpty(address) && location != null) {
            String text = String.format("%s\n%f, %f", address, location.getLatitude(), location.getLongitude());
            this.locationText.setText(text);
        }
    }

    // Implement LocationListener
    @Override
    public void onLocationChanged(final Location location) {
        IMKit.logD(TAG, "onLocationChanged: " + location);
        // Only the first platform fix is applied and centred on. Later fixes leave the picked
        // point and the camera unchanged.
        if (this.location == null) {
            this.setLocation(location);
            updateCameraToLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        IMKit.logD(TAG, "onStatusChanged: " + s + ": " + i);
    }

    @Override
    public void onProviderEnabled(String s) {
        IMKit.logD(TAG, "onProviderEnabled: " + s);
    }

    @Override
    public void onProviderDisabled(String s) {
        IMKit.logD(TAG, "onProviderDisabled: " + s);
    }

    // Implement GoogleApiClient.ConnectionCallbacks
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        IMKit.logD(TAG, "GoogleClientAPI oConnected");
        // Proceeds when either fine or coarse location is granted. The fused last location then
        // replaces whatever the LocationManager supplied, when it is not null.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location lastLoc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        IMKit.logD(TAG, "lastLoc from google location service: " + lastLoc);
        if (lastLoc != null) {
            this.setLocation(lastLoc);
        }
        // When lastLoc is null this call does nothing, so the camera stays where it was.
        updateCameraToLocation(lastLoc);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.w(TAG, "GoogleClientAPI onConnectionSuspended");
    }

    // Implement OnConnectionFailedListener
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "GoogleClientAPI onConnectionFailed: " + connectionResult);
    }

    /**
     * Centres the map at zoom level 13. Does nothing when either the map or the location is
     * missing.
     */
    private void updateCameraToLocation(Location location) {
        if (null != this.googleMap && location != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    13);
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Scheduled only by setLocation. If the client is not connected when it fires, no lookup
     * happens for that position.
     */
    private Runnable mDeferRequestAddress = new Runnable() {
        @Override
        public void run() {
            if (mGoogleApiClient.isConnected()) {
                startFetchAddressIntentService();
            }
        }
    };

    protected void startFetchAddressIntentService() {
        IMKit.logD(TAG, "startFetchAddressIntentService");
        // The debounced runnable can fire after the fragment has detached, so this checks for the
        // activity before starting the service.
        if (getActivity() == null) {
            Log.e(TAG, "Fragment is gone");
            return;
        }
        if (!this.mGoogleApiClient.isConnected()) {
            Log.e(TAG, "google api client is not connected");
            return;
        }
        Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
        intent.putExtra("com.garrivex.locationaddress.RECEIVER", mResultReceiver);
        // The location is sent under the same key that onReceiveResult reads it back from, so a
        // reply can be matched to the position it was computed for.
        intent.putExtra("com.garrivex.locationaddress.LOCATION_DATA_EXTRA", location);
        getActivity().startService(intent);
    }

    /**
     * Constructed with the main-thread handler, so onReceiveResult runs on the UI thread.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            IMKit.logD(TAG, "onReceiveResult: " + resultData);
            String address = resultData.getString("com.garrivex.locationaddress.RESULT_DATA_KEY");
            IMKit.logD(TAG, "address=" + address);
            // distanceTo works in metres. A reply for a point 8 m from the current location is
            // applied; one 10 m or more away is dropped.
            Location location = resultData.getParcelable("com.garrivex.locationaddress.LOCATION_DATA_EXTRA");
            // Set only when location still matches
            if (!TextUtils.isEmpty(address)
                    && location != null
                    && IMLocationPicker.this.location != null
                    && location.distanceTo(IMLocationPicker.this.location) < 10) {
                IMLocationPicker.this.setAddress(address);
            }
        }
    }

    /**
     * Receives the chosen position and its address, which may be null.
     */
    public interface IMLocationPickerViewListener {
        void onLocationPicked(Location location, String address);
    }
}
