package com.syletro.android.accupass.page.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Compile stand-in: the cases of this factory whose callers are in the build (8 and 9, the
 * loading dialogs' dismiss requests). The whole class waits in src/unbuilt/java at the same path;
 * a part that needs another case adds it here unchanged, until the whole file replaces this one.
 */
public final class LiveDataFactory implements Function0 {
    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 8:
                return unit;
            case 9:
                return unit;
            default:
                throw new IllegalStateException("LiveDataFactory case " + this.kind + " waits in src/unbuilt/java with its classes");
        }
    }

    public LiveDataFactory(int kind) {
        this.kind = kind;
    }
}
