package com.syletro.android.accupass.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Main screen views; the root and content layouts are both ConstraintLayouts.
 */
public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView logoImage;

    /**
     * rootLayout and contentLayout share a type, so only argument order tells them apart.
     */
    public ActivityMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
                                @NonNull ImageView logoImage) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
