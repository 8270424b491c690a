/*
 * Shows the location picker fragment in this activity's container and returns the chosen location
 * and address to the caller as a RESULT_OK result, then closes. The options-menu exit item closes
 * without setting a result.
 */
package com.garrivex.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garrivex.widget.fragment.IMLocationPicker;

public class LocationPickerActivity extends AppCompatActivity {

    public LocationPickerActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_picker);
        IMLocationPicker locationPicker;
        // Reuses a picker already in the container, such as one the fragment manager restored
        // after recreation, so a second one is not added; instanceof is false when the container
        // is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.im_fragment_container) instanceof IMLocationPicker) {
            locationPicker = (IMLocationPicker) getSupportFragmentManager().findFragmentById(R.id.im_fragment_container);
        } else {
            locationPicker = IMLocationPicker.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.im_fragment_container, locationPicker, locationPicker.getClass().getSimpleName())
                    .commit();
        }
        // The listener is set on both paths, so a reused fragment also reports to this activity
        // instance.
        locationPicker.setListener((location, address) -> {
            Intent intent = new Intent();
            intent.putExtra("location", location);
            intent.putExtra("address", address);
            setResult(RESULT_OK, intent);
            finish();
        });
        setTitle(R.string.im_location_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.clear();
        }

        getMenuInflater().inflate(R.menu.im_locationpicker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.location_picker_exit) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
