package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for unkeyed lifecycle effects; {@link #a} selects the effect.
 */
public final class c implements Function2 {
    public final int a;
    public final LifecycleOwner c;
    public final Function1 d;
    public final int g;
    public final int r;

    /**
     * changed and defaults are passed back unchanged on restart. kind 0 restarts
     * LifecycleStartEffect, and any other value restarts LifecycleResumeEffect.
     */
    public c(LifecycleOwner lifecycleOwner, Function1 block, int changed, int defaults, int kind) {
        this.a = kind;
        this.c = lifecycleOwner;
        this.d = block;
        this.g = changed;
        this.r = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                LifecycleEffectKt.LifecycleStartEffect(this.c, this.d, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.g | 1), this.r);
                return Unit.INSTANCE;
            default:
                LifecycleEffectKt.LifecycleResumeEffect(this.c, this.d, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.g | 1), this.r);
                return Unit.INSTANCE;
        }
    }
}
