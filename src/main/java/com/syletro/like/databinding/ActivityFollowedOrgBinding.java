/*
 * Binds the followed-organizations activity layout: inflate builds the view tree, then wraps its
 * ConstraintLayout root and the ComposeView looked up inside it, and getRoot returns that same
 * root.
 */
package com.syletro.like.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.syletro.like.R;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFollowedOrgBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ComposeView composeView;

    public ActivityFollowedOrgBinding(@NonNull ConstraintLayout root, @NonNull ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFollowedOrgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and without a container's layout
        // params; the cast below throws a ClassCastException if the layout's root is not a
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_followed_org, null, false);
        return new ActivityFollowedOrgBinding((ConstraintLayout) root, root.findViewById(R.id.composeView));
    }
}
