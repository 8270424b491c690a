package com.syletro.accountmanage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and set once, so inflating the layout again needs a new binding.
 */
public final class FragmentAccountManageBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView accountText;

    public final TextView modifyEmailText;

    public final TextView personalDataText;

    public final View divider1;

    public final View divider2;

    public final View divider3;

    /**
     * Three TextViews come first, then three dividers. Swapped arguments of the same type compile
     * silently and bind the wrong views.
     */
    public FragmentAccountManageBinding(final ConstraintLayout root,
            final TextView accountText, final TextView modifyEmailText,
            final TextView personalDataText, final View divider1,
            final View divider2, final View divider3) {

        this.root = root;
        this.accountText = accountText;
        this.modifyEmailText = modifyEmailText;
        this.personalDataText = personalDataText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
