/*
 * Supplies the profile screen's content in two layers: kind 1 wraps a kind 0 instance with
 * rememberComposableLambda and passes it to ThemeLocals.Provide, and kind 0 draws
 * ProfileFragment.ProfileContent inside it. Each layer skips its group when the changed flags and
 * composer allow.
 */
package com.syletro.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileContentLambda implements Function2 {
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileContentLambda(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Skip the group when nothing changed and the composer allows skipping.
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Passes 0 as the changed flags, giving ProfileContent no change information
                    // from this caller.
                    this.fragment.ProfileContent(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // A fresh kind 0 object is built on every run, but rememberComposableLambda
                    // keeps one remembered lambda under the fixed key and reuses it across
                    // recompositions.
                    ThemeLocals.Provide(ComposableLambdaKt.rememberComposableLambda(1145757413, true, new ProfileContentLambda(this.fragment, 0), composer2, 54), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
