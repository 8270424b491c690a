/*
 * Implements ViewBinding with no fields or constructor of its own; its getRoot returns null.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LocationSpinnerHeaderItemBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }

}
