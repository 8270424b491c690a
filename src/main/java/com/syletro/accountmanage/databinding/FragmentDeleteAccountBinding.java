/*
 * Holds an avatar ImageView, a NextTextView and three TextViews of the delete-account layout, with
 * their ConstraintLayout root, as a ViewBinding. There is no inflate or bind method. Fields are
 * set once from the constructor arguments without checks, and getRoot returns the root passed in.
 */
package com.syletro.accountmanage.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.NextTextView;

/**
 * DeleteAccountFragment builds this binding itself after checking every view of the layout.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView ivAvatar;

    public final NextTextView nextText;

    public final TextView tvDeleteAccountNotice;

    public final TextView tvPersonalDataProtection;

    public final TextView tvUserMail;

    /**
     * The three trailing parameters share the TextView type, so passing them in the wrong order
     * still compiles and silently binds the wrong views.
     */
    public FragmentDeleteAccountBinding(final ConstraintLayout root,
            final ImageView ivAvatar, final NextTextView nextText,
            final TextView tvDeleteAccountNotice,
            final TextView tvPersonalDataProtection,
            final TextView tvUserMail) {

        this.root = root;
        this.ivAvatar = ivAvatar;
        this.nextText = nextText;
        this.tvDeleteAccountNotice = tvDeleteAccountNotice;
        this.tvPersonalDataProtection = tvPersonalDataProtection;
        this.tvUserMail = tvUserMail;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
