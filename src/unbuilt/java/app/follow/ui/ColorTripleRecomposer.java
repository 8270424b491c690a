/*
 * Stores the text and three packed color values of a StatusChip call. When Compose re-runs the
 * scope with a Composer, it replays that call and returns Unit.
 */
package app.follow.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorTripleRecomposer implements Function2 {
    public final String $text;
    public final long $background;
    public final long $contentColor;
    public final long $border;
    public final int $$changed;

    public ColorTripleRecomposer(String str, long j, long j2, long j3, int i) {
        this.$text = str;
        this.$background = j;
        this.$contentColor = j2;
        this.$border = j3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Setting bit 0 of the changed mask before updateChangedFlags forces the replayed call to
        // recompose.
        FollowComponents.StatusChip(this.$text, this.$background, this.$contentColor, this.$border, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
