/*
 * Replays an expandableText call with its label, text, click action and changed mask when Compose
 * re-runs the recompose scope, then returns Unit.
 */
package app.follow.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelRecomposer implements Function2 {
    public final int variant;
    public final String $label;
    public final String $text;
    public final TextClickAction $action;
    public final int $$changed;

    /**
     * variant comes last in the parameter list but is stored first. Callers must pass the changed
     * mask before it.
     */
    public LabelRecomposer(String str, String str2, TextClickAction textClickAction, int i, int variant) {
        this.variant = variant;
        this.$label = str;
        this.$text = str2;
        this.$action = textClickAction;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Both branches make the identical call, so the stored variant has no effect on the
        // output.
        switch (this.variant) {
            case 0:
                TicketComposables.expandableText(this.$label, this.$text, this.$action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                TicketComposables.expandableText(this.$label, this.$text, this.$action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
