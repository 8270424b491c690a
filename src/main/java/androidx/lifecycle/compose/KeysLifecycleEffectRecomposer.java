/*
 * Replays a lifecycle effect keyed by an array of values when Compose restarts its scope. The
 * constructor stores the keys, owner, callback, the original flag masks and kind, and invoke
 * repeats the call with the composer it is handed. The changed mask comes from the stored field,
 * not from changedArg.
 */
package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for lifecycle effects keyed by several values; {@link #kind} selects the effect.
 */
public final class KeysLifecycleEffectRecomposer implements Function2 {
    public final int kind;
    public final Object[] keys;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 block;
    public final int changed;
    public final int defaults;

    /**
     * keys is stored as the same array reference, so any later writes to that array show up in the
     * next restart.
     */
    public KeysLifecycleEffectRecomposer(Object[] keys, LifecycleOwner lifecycleOwner, Function1 block, int changed, int defaults, int kind) {
        this.kind = kind;
        this.keys = keys;
        this.lifecycleOwner = lifecycleOwner;
        this.block = block;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // kind 0 restarts LifecycleStartEffect, and any other value LifecycleResumeEffect, each with
                // the same keys, owner, block and flags.
                LifecycleEffectKt.LifecycleStartEffect(this.keys, this.lifecycleOwner, this.block, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // OR-ing 1 sets bit 0 before updateChangedFlags, forcing the restarted effect to
                // run. For example, a stored changed of 6 becomes 7, while defaults passes through
                // unchanged.
                LifecycleEffectKt.LifecycleResumeEffect(this.keys, this.lifecycleOwner, this.block, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
