/*
 * Bundles the modify-email screen's callbacks into one Function0 chosen by kind; each acts on the
 * fragment's view model or host activity and returns Unit. Kind 0 closes the dialog, kind 1 clears
 * the saved email and goes back, and kind 2 leaves the flow. Any other kind resets the error and
 * request-failed state.
 */
package com.syletro.accountmanage.modifyemail;

import android.app.Activity;


import com.syletro.accountmanage.AccountManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModifyEmailActionLambda implements Function0 {
    public final int kind;
    public final ModifyEmailFragment fragment;

    public ModifyEmailActionLambda(ModifyEmailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ModifyEmailFragment modifyEmailFragment = this.fragment;
        switch (i) {
            case 0:
                // postValue hands the false flag to the main thread, so the dialog state changes
                // later rather than during this call.
                modifyEmailFragment.getViewModel().getDialogLive().postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // setValue is synchronous, so the saved email is already empty before
                // onBackPressed runs.
                modifyEmailFragment.getViewModel().getEmailSavedLive().setValue("");
                Activity activity = modifyEmailFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                }
                break;
            case 2:
                if (modifyEmailFragment.getActivity() instanceof AccountManageActivity) {
                    // An empty account type clears the AccountManageActivity back stack, and any
                    // other value finishes the activity. A host that is not an
                    // AccountManageActivity is left untouched.
                    if (((AccountManageActivity) modifyEmailFragment.getActivity()).getAccountType().length() == 0) {
                        ((AccountManageActivity) modifyEmailFragment.getActivity()).clearBackStack();
                    } else {
                        Activity activity3 = modifyEmailFragment.getActivity();
                        if (activity3 != null) {
                            activity3.finish();
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Returns both error signals to their idle values, None and false.
                modifyEmailFragment.getViewModel().getErrorStateLive().postValue(ModifyEmailVM.ModifyEmailErrorState.None);
                modifyEmailFragment.getViewModel().getRequestFailedLive().postValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
