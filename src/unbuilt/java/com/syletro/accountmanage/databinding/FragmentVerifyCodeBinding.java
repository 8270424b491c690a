package com.syletro.accountmanage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syletro.common.NextTextView;
import com.syletro.common.VerifyEditText;

/**
 * Verification screen views, stored once and never reassigned.
 */
public final class FragmentVerifyCodeBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final VerifyEditText verifyEdit;

    public final NextTextView nextText;

    public final TextView notReceiveMailText;

    public final TextView resendText;

    public final TextView errorText;

    /**
     * Three TextViews follow the two custom views. Their order must match the fields, since a
     * mix-up compiles without error.
     */
    public FragmentVerifyCodeBinding(final ConstraintLayout root,
            final VerifyEditText verifyEdit, final NextTextView nextText,
            final TextView notReceiveMailText, final TextView resendText,
            final TextView errorText) {

        this.root = root;
        this.verifyEdit = verifyEdit;
        this.nextText = nextText;
        this.notReceiveMailText = notReceiveMailText;
        this.resendText = resendText;
        this.errorText = errorText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
