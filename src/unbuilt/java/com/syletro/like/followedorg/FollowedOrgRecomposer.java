/*
 * Restart callbacks that Compose calls to re-run the activity's Content (kind 0) or Screen (any
 * other kind) when their scope recomposes. The constructor takes the change flags second and the
 * kind third.
 */
package com.syletro.like.followedorg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FollowedOrgRecomposer implements Function2<Composer, Integer, Unit> {
    public final int $kind;
    public final FollowedOrgActivity activity;
    public final int $$changed;

    public FollowedOrgRecomposer(FollowedOrgActivity followedOrgActivity, int i, int i2) {
        this.$kind = i2;
        this.activity = followedOrgActivity;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer obj, Integer obj2) {
        switch (this.$kind) {
            case 0:
                recomposeContent(obj, obj2.intValue());
                return Unit.INSTANCE;
            default:
                recomposeScreen(obj, obj2.intValue());
                return Unit.INSTANCE;
        }
    }

    public final void recomposeContent(Composer composer, int i) {
        // The flags argument passed in is ignored; the captured flags are reused with the lowest
        // bit forced on, so a captured 8 becomes 9 before updateChangedFlags adjusts it.
        this.activity.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }

    public final void recomposeScreen(Composer composer, int i) {
        this.activity.Screen(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
