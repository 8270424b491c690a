/*
 * Replays a PillLabel call, with its text, text color and background color, when Compose re-runs
 * the recompose scope, then returns Unit.
 */
package app.follow.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextColorRecomposer implements Function2 {
    public final String $text;
    public final long $color;
    public final long $background;
    public final int $$changed;

    public TextColorRecomposer(String str, long j, long j2, int i) {
        this.$text = str;
        this.$color = j;
        this.$background = j2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // The changed mask gets bit 0 set and passes through updateChangedFlags, which makes the
        // replayed call recompose instead of skipping.
        FollowComponents.PillLabel(this.$text, this.$color, this.$background, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
