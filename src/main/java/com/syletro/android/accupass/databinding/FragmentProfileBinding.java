/*
 * View binding for fragment_profile: inflate builds the layout and pairs its FrameLayout root with
 * the child ComposeView whose id is composeView.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syletro.android.accupass.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the member tab root and the ComposeView that hosts its Compose content.
 */
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ComposeView composeView;

    public FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // When attaching, the root is added to the parent by hand, so a null parent with
        // attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // composeView is taken straight from findViewById without the missing-view check that
        // bind-style bindings do; the root must be a FrameLayout for the cast.
        return new FragmentProfileBinding((FrameLayout) root, root.findViewById(R.id.composeView));
    }
}
