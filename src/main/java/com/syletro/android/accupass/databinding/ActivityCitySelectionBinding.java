/*
 * Holds the city selection layout: a CoordinatorLayout root that contains one ComposeView. Both
 * inflate overloads build the tree from R.layout.activity_city_selection and hand its root to
 * bind. bind looks up the ComposeView and throws if it is absent, so any binding built by bind has
 * both fields set.
 */
package com.syletro.android.accupass.databinding;

import com.syletro.android.accupass.R;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ActivityCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCitySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with false so the inflater can build the root's layout params from it
        // without adding the view; addView attaches it next, and with attachToParent true a null
        // parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_city_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCitySelectionBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view the break leaves id holding the id that failed, and getResourceName
        // turns that id into a readable name for the exception message.
        missingId: {
            id = R.id.composeView;
            ComposeView v0 = ViewBindings.findChildViewById(rootView, id);
            if (v0 == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout, so a layout whose top view has another type
            // throws ClassCastException here.
            return new ActivityCitySelectionBinding((CoordinatorLayout) rootView, v0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
