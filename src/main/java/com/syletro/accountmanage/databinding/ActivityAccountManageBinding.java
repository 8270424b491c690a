/*
 * Wraps a ConstraintLayout that the caller has already built as a ViewBinding. There is no inflate
 * or bind method, so callers pass the root to the constructor themselves.
 */
package com.syletro.accountmanage.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAccountManageBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ActivityAccountManageBinding(final ConstraintLayout root) {

        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
