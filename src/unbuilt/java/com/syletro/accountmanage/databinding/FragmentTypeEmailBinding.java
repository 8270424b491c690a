package com.syletro.accountmanage.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.syletro.common.NextTextView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The email field is typed as TextInputEditText, so callers need no cast from EditText.
 */
public final class FragmentTypeEmailBinding implements ViewBinding {
    public final ScrollView root;

    public final TextInputEditText emailInput;

    public final NextTextView nextText;

    public FragmentTypeEmailBinding(final ScrollView root,
            final TextInputEditText emailInput, final NextTextView nextText) {

        this.root = root;
        this.emailInput = emailInput;
        this.nextText = nextText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
