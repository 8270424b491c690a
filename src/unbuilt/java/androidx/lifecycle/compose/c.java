package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;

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
     * LifecycleEffectKt.o, and any other value restarts n.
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
                return LifecycleEffectKt.o(this.c, this.d, this.g, this.r, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return LifecycleEffectKt.n(this.c, this.d, this.g, this.r, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
