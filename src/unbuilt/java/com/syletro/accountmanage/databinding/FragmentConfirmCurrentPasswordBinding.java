package com.syletro.accountmanage.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syletro.common.NextTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The root is a ScrollView while getRoot returns a plain View, so scrolling calls go through the
 * root field.
 */
public final class FragmentConfirmCurrentPasswordBinding implements ViewBinding {
    public final ScrollView root;

    public final EditText passwordEdit;

    public final NextTextView nextText;

    public final TextInputLayout passwordLayout;

    public final TextView hintText;

    /**
     * passwordEdit and passwordLayout are separate references, and nothing here ties the edit text
     * to its layout.
     */
    public FragmentConfirmCurrentPasswordBinding(final ScrollView root,
            final EditText passwordEdit, final NextTextView nextText,
            final TextInputLayout passwordLayout, final TextView hintText) {

        this.root = root;
        this.passwordEdit = passwordEdit;
        this.nextText = nextText;
        this.passwordLayout = passwordLayout;
        this.hintText = hintText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
