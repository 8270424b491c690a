/*
 * Wraps an already inflated view as its ConstraintLayout root and offers no inflate. It is built
 * from a view found in another layout, as FragmentFeatureBinding does for its empty state.
 */
package com.syletro.android.accupass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public EmptyListBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EmptyListBinding bind(@NonNull View rootView) {
        // Does no child lookup; a view that is not a ConstraintLayout throws ClassCastException
        // here.
        return new EmptyListBinding((ConstraintLayout) rootView);
    }
}
