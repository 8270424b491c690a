package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.follow.ui.FollowComponents;
import app.follow.ui.FollowOrgVo;

/**
 * Shared holder for several composable lambdas; {@code kind} selects which body runs.
 */
public final class TwoKeyEffectFollowerItemRecomposer implements Function2 {
    /**
     * Kinds 0 and 1 call lifecycle effects with the owner in third and a Function1 in function. Every other
     * kind renders FollowerItem and casts the same fields as Modifier, FollowOrgVo, Function2 and
     * Function0.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function function;
    /**
     * changed is the captured changed mask and defaults the default-parameter mask; both are passed to every
     * call.
     */
    public final int changed;
    public final int defaults;

    public TwoKeyEffectFollowerItemRecomposer(Object first, Object second, Object third, Function function, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.function = function;
        this.changed = changed;
        this.defaults = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                LifecycleEffectKt.LifecycleStartEffect(this.first, second, (LifecycleOwner) third, (Function1) this.function, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                LifecycleEffectKt.LifecycleResumeEffect(this.first, second, (LifecycleOwner) third, (Function1) this.function, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The low bit forces the restarted FollowerItem to run. defaults goes through unchanged
                // after the changed flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Modifier modifier = (Modifier) this.first;
                FollowComponents.FollowerItem(modifier, (FollowOrgVo) second, (Function2) third, (Function0) this.function, composer3, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
