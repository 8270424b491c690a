package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for keyed lifecycle effects; {@link #a} selects the effect.
 */
public final class b implements Function2 {
    public final int a;
    public final Object c;
    public final LifecycleOwner d;
    public final Function1 g;
    public final int r;
    public final int s;

    /**
     * changed and defaults are the flag bits of the original call and are passed back unchanged on
     * restart. kind 0 restarts LifecycleStartEffect, and any other value LifecycleResumeEffect.
     */
    public b(Object key, LifecycleOwner lifecycleOwner, Function1 block, int changed, int defaults, int kind) {
        this.a = kind;
        this.c = key;
        this.d = lifecycleOwner;
        this.g = block;
        this.r = changed;
        this.s = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                // Both branches forward the same arguments, so the key and block must already
                // match the effect chosen by kind.
                LifecycleEffectKt.LifecycleStartEffect(this.c, this.d, this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.r | 1), this.s);
                return Unit.INSTANCE;
            default:
                LifecycleEffectKt.LifecycleResumeEffect(this.c, this.d, this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.r | 1), this.s);
                return Unit.INSTANCE;
        }
    }
}
