/*
 * Holds the dark-mode flag, toggle callback and changed mask of a FollowButton call. When Compose
 * re-runs the scope, it replays the call with the given Composer and returns Unit.
 */
package app.follow.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleRecomposer implements Function2 {
    public final int variant;
    public final boolean $isDark;
    public final Function1 $onToggle;
    public final int $$changed;

    /**
     * variant is the last parameter, after the changed mask, even though it is assigned first.
     */
    public ToggleRecomposer(boolean z, Function1 function1, int i, int variant) {
        this.variant = variant;
        this.$isDark = z;
        this.$onToggle = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Every variant value reaches the same FollowButton call with the changed mask's force bit
        // set, so the variant does not alter what is drawn.
        switch (this.variant) {
            case 0:
                FollowComponents.FollowButton(this.$isDark, this.$onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                FollowComponents.FollowButton(this.$isDark, this.$onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
