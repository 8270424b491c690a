/*
 * Holds a dialog's ConstraintLayout root and its status TextView as a ViewBinding. getRoot returns
 * the root argument given to the constructor, and statusText is stored as passed.
 */
package com.syletro.accountmanage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogStatusBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView statusText;

    public DialogStatusBinding(final ConstraintLayout root,
            final ConstraintLayout rootView, final TextView statusText) {

        this.root = root;
        this.statusText = statusText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
