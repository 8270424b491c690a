package com.syletro.accountmanage.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.NextTextView;

/**
 * Groups the delete-account screen's views, all final and fixed once the binding is built.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final NextTextView nextText;

    public final TextView deleteAccountText;

    public final TextView deleteAccountNoticeText;

    public final TextView descriptionText;

    /**
     * Three TextView parameters come in a row. Passing them out of order compiles but wires the
     * texts to the wrong fields.
     */
    public FragmentDeleteAccountBinding(final ConstraintLayout root,
            final ImageView icon, final NextTextView nextText,
            final TextView deleteAccountText,
            final TextView deleteAccountNoticeText,
            final TextView descriptionText) {

        this.root = root;
        this.icon = icon;
        this.nextText = nextText;
        this.deleteAccountText = deleteAccountText;
        this.deleteAccountNoticeText = deleteAccountNoticeText;
        this.descriptionText = descriptionText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
