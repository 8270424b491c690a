/*
 * Binds the profile activity's layout, whose root is a FrameLayout, so the single field is both
 * the fragment container and the view getRoot returns.
 */
package com.syletro.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syletro.profile.R;

/**
 * The profile screen's root: the container the profile fragments are placed in.
 */
public final class ActivityProflieBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fContainer;

    public ActivityProflieBinding(@NonNull FrameLayout fContainer) {
        this.fContainer = fContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return fContainer;
    }

    @NonNull
    public static ActivityProflieBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached; the cast throws ClassCastException if the
        // layout's root is not a FrameLayout.
        return new ActivityProflieBinding((FrameLayout) inflater.inflate(R.layout.activity_proflie, null, false));
    }
}
