package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared holder for two lifecycle effect lambdas; {@code a} selects which body runs.
 */
public final class i_2 implements Function2 {
    /**
     * Kind 0 runs LifecycleStartEffect, and every other value LifecycleResumeEffect. Both receive the three
     * captured keys, the owner, the callback, masks t and u, and the incoming int, in the same
     * order.
     */
    public final int a;
    public final Object c;
    public final Object d;
    public final Object g;
    public final LifecycleOwner r;
    public final Function1 s;
    public final int t;
    public final int u;

    public i_2(Object first, Object second, Object third, LifecycleOwner lifecycleOwner, Function1 function1, int changed, int defaultFlags, int kind) {
        a = kind;
        c = first;
        d = second;
        g = third;
        r = lifecycleOwner;
        s = function1;
        t = changed;
        u = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (a) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                LifecycleEffectKt.LifecycleStartEffect(c, d, g, r, s, composer, RecomposeScopeImplKt.updateChangedFlags(t | 1), u);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                LifecycleEffectKt.LifecycleResumeEffect(c, d, g, r, s, composer2, RecomposeScopeImplKt.updateChangedFlags(t | 1), u);
                return Unit.INSTANCE;
        }
    }
}
