/*
 * Serves as an empty composable body: each call tests the changed flags and the composer, and
 * calls skipToGroupEnd when the skip test passes, otherwise it emits nothing. Both kinds run the
 * same test, so the two shared instances behave alike and differ only in identity.
 */
package com.syletro.profile;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSkipLambda implements Function2 {
    public static final ComposeSkipLambda primaryInstance = new ComposeSkipLambda(0);
    public static final ComposeSkipLambda secondaryInstance = new ComposeSkipLambda(1);
    /**
     * Chooses the switch branch; 0 takes the first case and any other value the default.
     */
    public final int kind;

    public ComposeSkipLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Skip the group when nothing changed and the composer allows skipping.
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer2.getSkipping()) {
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
