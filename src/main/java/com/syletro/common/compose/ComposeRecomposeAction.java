/*
 * A restart lambda that calls GradientButtonComposables.SelectableActionButton again with the
 * captured modifier, style, enabled flag and click callback when its scope restarts.
 */
package com.syletro.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRecomposeAction implements Function2 {
    public final Modifier $modifier;
    public final int $style;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final int $changed;
    public final int $default;

    public ComposeRecomposeAction(Modifier modifier, int i, boolean z, Function0 function0, int i2, int i3) {
        this.$modifier = modifier;
        this.$style = i;
        this.$enabled = z;
        this.$onClick = function0;
        this.$changed = i2;
        // The defaults mask from the first call is kept, so the restarted call applies defaults to
        // the same parameters.
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces this restarted call to run, while the captured $default passes through
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function0 function0 = this.$onClick;
        int i = this.$default;
        GradientButtonComposables.SelectableActionButton(this.$modifier, this.$style, this.$enabled, function0, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
