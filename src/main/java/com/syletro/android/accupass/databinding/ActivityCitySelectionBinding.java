package com.syletro.android.accupass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the city selection root and the ComposeView that hosts its Compose content.
 */
public final class ActivityCitySelectionBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ComposeView composeView;

    public ActivityCitySelectionBinding(@NonNull CoordinatorLayout rootLayout,
                                         @NonNull ComposeView composeView) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
