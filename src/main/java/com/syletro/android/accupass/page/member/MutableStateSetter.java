/*
 * A zero-argument callback that writes one fixed value into a Compose MutableState and returns
 * Unit. The variant given at construction chooses the value, so one class serves many toggle,
 * reset and clear actions.
 */
package com.syletro.android.accupass.page.member;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableStateSetter implements Function0 {
    public final int variant;
    /**
     * Setting its value lets Compose notice the change in any composable that reads this state.
     */
    public final MutableState state;

    public MutableStateSetter(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        MutableState mutableState = this.state;
        // Variants 0, 2, 3, 4, 9 and 13 write false. Variants 1, 8, 10, 11 and 12 write true, and
        // so does any unlisted value. Variants 5, 6 and 7 write null.
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // These null-writing variants store null rather than a Boolean, so code that reads
                // a state driven by them must expect null.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The default also covers negative and larger variants. For example, both 14 and -1
            // write true.
            default:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
