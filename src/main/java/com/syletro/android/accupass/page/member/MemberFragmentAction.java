/*
 * Runs one of three MemberFragment actions as a zero-argument callback. The variant fixed at
 * construction picks the action, and the call always returns Unit.
 */
package com.syletro.android.accupass.page.member;

import android.content.Context;
import android.content.Intent;

import com.syletro.eventhistory.EventHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 opens event history. 1 logs the Language screen view. Any other value goes to login.
 */
public final class MemberFragmentAction implements Function0<Unit> {
    public final int variant;
    public final MemberFragment fragment;

    public MemberFragmentAction(MemberFragment memberFragment, int i) {
        this.variant = i;
        this.fragment = memberFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.variant;
        MemberFragment memberFragment = this.fragment;
        switch (i) {
            case 0:
                // If getActivity returns null, no screen is started and the call still returns
                // Unit.
                Context context = memberFragment.getActivity();
                if (context != null) {
                    context.startActivity(new Intent(context, (Class<?>) EventHistoryActivity.class));
                }
                return Unit.INSTANCE;
            case 1:
                // The third argument to logScreenView is passed as null.
                memberFragment.getTracker().logScreenView("Language", "MemberFragment", null);
                return Unit.INSTANCE;
            // Every variant other than 0 and 1 ends here. For example, MemberContentLambda builds
            // this with 2, so that callback sends the user to login.
            default:
                memberFragment.navigateToLogin();
                return Unit.INSTANCE;
        }
    }
}
