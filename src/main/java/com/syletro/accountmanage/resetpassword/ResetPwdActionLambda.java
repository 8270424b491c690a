/*
 * Routes the reset-password fragment's callbacks through one Function1 chosen by kind, each
 * returning Unit. Kind 0 shows or dismisses a loading dialog, kind 1 toasts an overdue message,
 * and kinds 2 and 4 open an error dialog with a back action. Kind 3 ends the flow in whichever
 * host activity is present. Any other kind applies a PwdStatus to the two password fields and the
 * confirm button. The argument is a Boolean for kind 0, a PwdStatus for the default kind, and
 * unused otherwise.
 */
package com.syletro.accountmanage.resetpassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.util.ContextUtils;
import com.syletro.accountmanage.AccountManageActivity;
import com.syletro.accountmanage.databinding.FragmentResetPwdBinding;
import com.syletro.accountmanage.forgetpwd.ForgetPwdActivity;
import com.syletro.common.dialog.OneActionDialog;
import com.syletro.strings.R;
import com.syletro.common.dialog.LoadingDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetPwdActionLambda implements Function1 {
    public final int kind;
    public final ResetPwdFragment fragment;

    public ResetPwdActionLambda(ResetPwdFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ResetPwdFragment resetPwdFragment = this.fragment;
        switch (i) {
            case 0:
                // true shows the loading dialog in the child fragment manager and false dismisses
                // it.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FragmentManager childFragmentManager = resetPwdFragment.getChildFragmentManager();
                if (!booleanValue) {
                    LoadingDialogs.dismiss(childFragmentManager);
                    return Unit.INSTANCE;
                }
                LoadingDialogs.show(childFragmentManager);
                return Unit.INSTANCE;
            case 1:
                Fragment fragment = resetPwdFragment;
                // requireActivity throws if the fragment is detached, so this kind must run while
                // the fragment is attached.
                ContextUtils.showSimpleToast(fragment.requireActivity(), fragment.getString(R.string.operation_overdue));
                return Unit.INSTANCE;
            case 2:
                Context context = resetPwdFragment.requireActivity();
                FragmentManager childFragmentManager2 = resetPwdFragment.getChildFragmentManager();
                // The title, description and action strings go in under these keys. Kind 4 builds
                // the same bundle with a network message as its description.
                Bundle bundle = new Bundle();
                bundle.putString("title", context.getString(R.string.dialog_error_title));
                bundle.putString("description", context.getString(R.string.dialog_error_description));
                bundle.putString("action", context.getString(R.string.back_previous_step));
                OneActionDialog dialog = new OneActionDialog();
                dialog.setArguments(bundle);
                dialog.setCancelable(true);
                // Both error dialogs use the tag OneBtnDialog in the child fragment manager.
                // setCancelable(true) lets the user dismiss them without pressing the action.
                dialog.show(childFragmentManager2, "OneBtnDialog");
                return Unit.INSTANCE;
            case 3:
                // The two host checks are independent. A ForgetPwdActivity host sets RESULT_OK
                // (-1) before finish, so the result is recorded before it closes. An
                // AccountManageActivity host has its back stack cleared.
                if (resetPwdFragment.getActivity() instanceof ForgetPwdActivity) {
                    Activity activity2 = resetPwdFragment.getActivity();
                    if (activity2 != null) {
                        activity2.setResult(-1);
                    }
                    Activity activity3 = resetPwdFragment.getActivity();
                    if (activity3 != null) {
                        activity3.finish();
                    }
                }
                if (resetPwdFragment.getActivity() instanceof AccountManageActivity) {
                    Activity activity4 = resetPwdFragment.getActivity();
                    if (activity4 != null) {
                        ((AccountManageActivity) activity4).clearBackStack();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Context context2 = resetPwdFragment.requireActivity();
                FragmentManager childFragmentManager3 = resetPwdFragment.getChildFragmentManager();
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", context2.getString(R.string.dialog_error_title));
                bundle2.putString("description", context2.getString(R.string.pls_check_network_and_try_again));
                bundle2.putString("action", context2.getString(R.string.back_previous_step));
                OneActionDialog dialog2 = new OneActionDialog();
                dialog2.setArguments(bundle2);
                dialog2.setCancelable(true);
                dialog2.show(childFragmentManager3, "OneBtnDialog");
                return Unit.INSTANCE;
            default:
                // The default kind casts the argument to PwdStatus, so any other argument type
                // throws ClassCastException here.
                PwdStatus status = (PwdStatus) obj;
                // A mismatched repeat shows the not-same-password message with no error icon; a
                // match clears the error.
                if (status.isPwdAgainCorrect) {
                    ((FragmentResetPwdBinding) resetPwdFragment.getBinding()).tilTypeNewPasswordAgain.setError(null);
                } else {
                    FragmentResetPwdBinding fragmentResetPwdBinding = (FragmentResetPwdBinding) resetPwdFragment.getBinding();
                    fragmentResetPwdBinding.tilTypeNewPasswordAgain.setErrorIconDrawable(null);
                    fragmentResetPwdBinding.tilTypeNewPasswordAgain.setError(resetPwdFragment.getString(R.string.not_same_password));
                }
                ((FragmentResetPwdBinding) resetPwdFragment.getBinding()).nextText.setConfirmEnable(status.isConfirmEnable);
                // An invalid new password turns error display on, removes the icon and shows the
                // format message. A valid one turns error display off and clears the text.
                if (status.isPwdCorrect) {
                    FragmentResetPwdBinding fragmentResetPwdBinding2 = (FragmentResetPwdBinding) resetPwdFragment.getBinding();
                    fragmentResetPwdBinding2.tilTypeNewPassword.setErrorEnabled(false);
                    fragmentResetPwdBinding2.tilTypeNewPassword.setError((CharSequence) null);
                } else {
                    FragmentResetPwdBinding fragmentResetPwdBinding3 = (FragmentResetPwdBinding) resetPwdFragment.getBinding();
                    fragmentResetPwdBinding3.tilTypeNewPassword.setErrorEnabled(true);
                    fragmentResetPwdBinding3.tilTypeNewPassword.setErrorIconDrawable(null);
                    fragmentResetPwdBinding3.tilTypeNewPassword.setError(resetPwdFragment.getString(R.string.password_format_error_msg));
                }
                return Unit.INSTANCE;
        }
    }
}
