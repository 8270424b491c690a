/*
 * Reverse-geocodes the intent's Location with Geocoder on the IntentService worker thread and
 * reports to the intent's ResultReceiver. It sends code 0 with the first address's lines joined by
 * ", ", or code 1 with a null address when nothing was found or the lookup threw. The location is
 * sent back in either case.
 */
package com.garrivex.widget;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the street address of the location in the intent with the platform Geocoder and sends it, with that
 * location, to the intent's receiver (the keys IMLocationPicker reads).
 */
public class FetchAddressIntentService extends IntentService {
    private static final String TAG = "FetchAddressIntentService";

    public FetchAddressIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        ResultReceiver receiver = intent.getParcelableExtra("com.garrivex.locationaddress.RECEIVER");
        Location location = intent.getParcelableExtra("com.garrivex.locationaddress.LOCATION_DATA_EXTRA");
        // With no receiver there is nobody to answer, and with no location there is nothing to
        // look up, so the intent is dropped silently.
        if (receiver == null || location == null) return;
        String address = null;
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                List<String> lines = new ArrayList<>();
                for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) lines.add(a.getAddressLine(i));
                address = TextUtils.join(", ", lines);
            }
        } catch (Exception e) {
            Log.e(TAG, "geocoder", e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("com.garrivex.locationaddress.RESULT_DATA_KEY", address);
        bundle.putParcelable("com.garrivex.locationaddress.LOCATION_DATA_EXTRA", location);
        receiver.send(address == null ? 1 : 0, bundle);
    }
}
