package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for lifecycle effects keyed by several values; {@link #a} selects the effect.
 */
public final class e implements Function2 {
    public final int a;
    public final Object[] c;
    public final LifecycleOwner d;
    public final Function1 g;
    public final int r;
    public final int s;

    /**
     * The keys array is stored as passed, not copied, so later writes to it change the keys used
     * on restart.
     */
    public e(Object[] keys, LifecycleOwner lifecycleOwner, Function1 block, int changed, int defaults, int kind) {
        this.a = kind;
        this.c = keys;
        this.d = lifecycleOwner;
        this.g = block;
        this.r = changed;
        this.s = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                // kind 0 restarts LifecycleStartEffect, and any other value LifecycleResumeEffect, each with
                // the same keys, owner, block and flags.
                LifecycleEffectKt.LifecycleStartEffect(this.c, this.d, this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.r | 1), this.s);
                return Unit.INSTANCE;
            default:
                LifecycleEffectKt.LifecycleResumeEffect(this.c, this.d, this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.r | 1), this.s);
                return Unit.INSTANCE;
        }
    }
}
