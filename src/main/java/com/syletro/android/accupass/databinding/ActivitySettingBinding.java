/*
 * Wraps the settings layout, whose ConstraintLayout root holds a single ComposeView. The only
 * factory is a one-argument inflate, which builds the tree with no parent and never attaches it.
 */
package com.syletro.android.accupass.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.syletro.android.accupass.R;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComposeView composeView;

    public ActivitySettingBinding(@NonNull ConstraintLayout rootLayout,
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
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // composeView comes from a plain findViewById whose result is stored as returned, so no
        // missing-view exception is raised here as in the bind methods.
        View root = inflater.inflate(R.layout.activity_setting, null, false);
        return new ActivitySettingBinding((ConstraintLayout) root, root.findViewById(R.id.composeView));
    }
}
