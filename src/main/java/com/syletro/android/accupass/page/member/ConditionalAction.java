/*
 * Runs a wrapped no-argument action only when a captured boolean matches the mode picked by kind,
 * and always returns Unit. Kind 0 runs it when the condition is false; any other kind runs it when
 * the condition is true.
 */
package com.syletro.android.accupass.page.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int kind;
    public final Function0 action;
    public final boolean condition;

    public ConditionalAction(boolean condition, Function0 action, int kind) {
        this.kind = kind;
        this.condition = condition;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function0 action = this.action;
        boolean condition = this.condition;
        // Example: kind 0 with condition true skips the action and still returns Unit.
        switch (kind) {
            case 0:
                if (!condition) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (condition) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
