/*
 * Wraps the UI libs layout: a ConstraintLayout root and the ComposeView inside it. Its single
 * one-argument inflate builds the tree without a parent and returns it unattached.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.syletro.android.accupass.R;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityUiLibsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComposeView composeView;

    public ActivityUiLibsBinding(@NonNull ConstraintLayout rootLayout,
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
    public static ActivityUiLibsBinding inflate(@NonNull LayoutInflater inflater) {
        // composeView is taken as findViewById returns it, with no null check, so this factory
        // raises no missing-view exception of its own.
        View root = inflater.inflate(R.layout.activity_ui_libs, null, false);
        return new ActivityUiLibsBinding((ConstraintLayout) root, root.findViewById(R.id.composeView));
    }
}
