/*
 * Composable bodies for the followed-organizations activity, selected by $kind: kind 0 renders the
 * activity's Screen. Any other kind wraps a new kind-0 instance in a remembered composable lambda
 * and hands it to ThemeLocals.compose, so the screen is drawn inside that wrapper. Both bodies
 * skip their work when Compose reports that nothing changed.
 */
package com.syletro.like.followedorg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FollowedOrgContent implements Function2<Composer, Integer, Unit> {
    public final int $kind;
    public final FollowedOrgActivity activity;

    public FollowedOrgContent(FollowedOrgActivity followedOrgActivity, int i) {
        this.$kind = i;
        this.activity = followedOrgActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer obj, Integer obj2) {
        switch (this.$kind) {
            case 0:
                screenContent(obj, obj2.intValue());
                return Unit.INSTANCE;
            default:
                themedContent(obj, obj2.intValue());
                return Unit.INSTANCE;
        }
    }

    public final void screenContent(Composer composer, int $changed) {
        Composer $composer = composer;
        // The mask keeps selected change bits: a $changed of 2 gives 2 & 11 = 2, and the body is
        // skipped if the composer allows it, while 3 gives 3 and the body always runs.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            this.activity.Screen($composer, 8);
        }
    }

    // Wraps the screen content in the app theme
    public final void themedContent(Composer composer, int $changed) {
        Composer $composer = composer;
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            ThemeLocals.compose(ComposableLambdaKt.rememberComposableLambda(-1080240451, true, new FollowedOrgContent(this.activity, 0), $composer, 54), $composer, 6);
        }
    }
}
