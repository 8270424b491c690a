/*
 * A zero-argument callback that forwards to a MemberFragmentAction. Both branches make the same
 * call, so the variant does not change the outcome.
 */
package com.syletro.android.accupass.page.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemberCallback implements Function0<Unit> {
    public final int variant;
    /**
     * What runs is decided by this action's own variant.
     */
    public final MemberFragmentAction action;

    public MemberCallback(MemberFragmentAction memberFragmentAction, int i) {
        this.variant = i;
        this.action = memberFragmentAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
