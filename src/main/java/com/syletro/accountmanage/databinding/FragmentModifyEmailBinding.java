package com.syletro.accountmanage.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes a ComposeView next to the root so Compose content can be set on it.
 */
public final class FragmentModifyEmailBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ComposeView composeView;

    public FragmentModifyEmailBinding(final ConstraintLayout root,
            final ComposeView composeView) {

        this.root = root;
        this.composeView = composeView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
