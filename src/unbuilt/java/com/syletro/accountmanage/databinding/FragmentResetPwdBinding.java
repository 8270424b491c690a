package com.syletro.accountmanage.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.syletro.common.NextTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Root is a ScrollView. The edits and layouts come in pairs of the same type.
 */
public final class FragmentResetPwdBinding implements ViewBinding {
    public final ScrollView root;

    public final EditText newPasswordEdit;

    public final EditText newPasswordAgainEdit;

    public final NextTextView nextText;

    public final TextInputLayout newPasswordLayout;

    public final TextInputLayout newPasswordAgainLayout;

    /**
     * Keep the new-password and repeat arguments in field order. Swapping either pair compiles but
     * binds them crosswise.
     */
    public FragmentResetPwdBinding(final ScrollView root,
            final EditText newPasswordEdit, final EditText newPasswordAgainEdit,
            final NextTextView nextText, final TextInputLayout newPasswordLayout,
            final TextInputLayout newPasswordAgainLayout) {

        this.root = root;
        this.newPasswordEdit = newPasswordEdit;
        this.newPasswordAgainEdit = newPasswordAgainEdit;
        this.nextText = nextText;
        this.newPasswordLayout = newPasswordLayout;
        this.newPasswordAgainLayout = newPasswordAgainLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
