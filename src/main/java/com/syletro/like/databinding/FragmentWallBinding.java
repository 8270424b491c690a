/*
 * Binds the wall fragment layout: inflate builds the tree, adds it to parent only when
 * attachToParent is true, and wraps the ConstraintLayout root together with the ComposeView found
 * by id.
 */
package com.syletro.like.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.syletro.like.R;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentWallBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ComposeView composeView;

    public FragmentWallBinding(@NonNull ConstraintLayout root, @NonNull ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentWallBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The id lookup searches only the inflated subtree, and the cast throws a
        // ClassCastException if the layout root is not a ConstraintLayout.
        return new FragmentWallBinding((ConstraintLayout) root, root.findViewById(R.id.composeView));
    }
}
