package com.syletro.accountmanage.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a root view, and getRoot always returns the same field.
 */
public final class ActivityForgetPwdBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ActivityForgetPwdBinding(final ConstraintLayout root) {

        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
