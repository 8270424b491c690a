/*
 * Groups three TextViews and three divider Views of the account management screen, with their
 * ConstraintLayout root, into a ViewBinding. There is no inflate or bind method, so whoever builds
 * it supplies every view to the constructor. getRoot returns the root passed in.
 */
package com.syletro.accountmanage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentAccountManageBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView tvDeleteAccount;

    public final TextView tvModifyEmail;

    public final TextView tvResetPassword;

    public final View vDivide1;

    public final View vDivide2;

    public final View vDivide3;

    /**
     * Every argument is stored exactly as given, with no null checks.
     */
    public FragmentAccountManageBinding(final ConstraintLayout root,
            final TextView tvDeleteAccount, final TextView tvModifyEmail,
            final TextView tvResetPassword, final View vDivide1,
            final View vDivide2, final View vDivide3) {

        this.root = root;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvModifyEmail = tvModifyEmail;
        this.tvResetPassword = tvResetPassword;
        this.vDivide1 = vDivide1;
        this.vDivide2 = vDivide2;
        this.vDivide3 = vDivide3;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
