package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared holder for two lifecycle effect lambdas; {@code kind} selects which body runs.
 */
public final class ThreeKeyLifecycleEffectRecomposer implements Function2 {
    /**
     * Kind 0 runs LifecycleStartEffect, and every other value LifecycleResumeEffect. Both receive the three
     * captured keys, the owner, the callback, masks changed and defaults, and the incoming int, in the same
     * order.
     */
    public final int kind;
    public final Object key1;
    public final Object key2;
    public final Object key3;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 block;
    public final int changed;
    public final int defaults;

    public ThreeKeyLifecycleEffectRecomposer(Object first, Object second, Object third, LifecycleOwner lifecycleOwner, Function1 function1, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.key1 = first;
        this.key2 = second;
        this.key3 = third;
        this.lifecycleOwner = lifecycleOwner;
        this.block = function1;
        this.changed = changed;
        this.defaults = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                LifecycleEffectKt.LifecycleStartEffect(key1, key2, key3, lifecycleOwner, block, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                LifecycleEffectKt.LifecycleResumeEffect(key1, key2, key3, lifecycleOwner, block, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
        }
    }
}
