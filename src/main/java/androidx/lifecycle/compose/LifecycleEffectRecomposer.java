/*
 * Re-runs an unkeyed lifecycle effect when its scope recomposes. The constructor captures the
 * owner, the effect block and both flag masks once. Each invoke passes those same values to the
 * effect chosen by kind, together with the Composer it is handed.
 */
package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for unkeyed lifecycle effects; {@link #kind} selects the effect.
 */
public final class LifecycleEffectRecomposer implements Function2 {
    /**
     * Nothing limits kind, so any nonzero value, negative included, takes the default branch.
     */
    public final int kind;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 block;
    public final int changed;
    public final int defaults;

    /**
     * changed and defaults are passed back unchanged on restart. kind 0 restarts
     * LifecycleStartEffect, and any other value restarts LifecycleResumeEffect.
     */
    public LifecycleEffectRecomposer(LifecycleOwner lifecycleOwner, Function1 block, int changed, int defaults, int kind) {
        this.kind = kind;
        this.lifecycleOwner = lifecycleOwner;
        this.block = block;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * composerArg must be a Composer, or the cast throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is never read. The mask comes from the captured changed with bit 0 set, so a
        // stored 4 reaches the effect as updateChangedFlags(5).
        switch (this.kind) {
            case 0:
                LifecycleEffectKt.LifecycleStartEffect(this.lifecycleOwner, this.block, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                LifecycleEffectKt.LifecycleResumeEffect(this.lifecycleOwner, this.block, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
