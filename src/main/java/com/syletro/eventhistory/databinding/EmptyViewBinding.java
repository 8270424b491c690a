/*
 * Binds an empty-state layout. bind looks up an animation view and two text views by id under the
 * given root and builds the binding, or throws when one of them is absent. Only the constraint
 * layout root is stored as a field, and getRoot returns it.
 */
package com.syletro.eventhistory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syletro.eventhistory.R;
import com.airbnb.lottie.LottieAnimationView;

public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public EmptyViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LottieAnimationView lottieEmptyView, @NonNull TextView tvEmptyView,
            @NonNull TextView tvEmptyDescriptionView) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.lottieEmpty;
            LottieAnimationView lottieEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (lottieEmptyView == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyView == null) {
                break missingId;
            }

            id = R.id.tvEmptyDescription;
            TextView tvEmptyDescriptionView = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDescriptionView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast, otherwise a ClassCastException
            // follows.
            return new EmptyViewBinding((ConstraintLayout) rootView, lottieEmptyView, tvEmptyView,
                    tvEmptyDescriptionView);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // failure is reported as a NullPointerException, not as a resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
