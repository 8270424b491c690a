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
 * Shared holder for several composable lambdas; {@code a} selects which body runs.
 */
public final class h_2 implements Function2 {
    /**
     * Kinds 0 and 1 call lifecycle effects with the owner in g and a Function1 in r. Every other
     * kind renders FollowerItem and casts the same fields as Modifier, FollowOrgVo, Function2 and
     * Function0.
     */
    public final int a;
    public final Object c;
    public final Object d;
    public final Object g;
    public final Function r;
    /**
     * s is the captured changed mask and t the default-parameter mask; both are passed to every
     * call.
     */
    public final int s;
    public final int t;

    public h_2(Object first, Object second, Object third, Function function, int changed, int defaultFlags, int kind) {
        a = kind;
        c = first;
        d = second;
        g = third;
        r = function;
        s = changed;
        t = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (a) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                LifecycleEffectKt.LifecycleStartEffect(this.c, d, (LifecycleOwner) g, (Function1) this.r, composer, RecomposeScopeImplKt.updateChangedFlags(s | 1), this.t);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                LifecycleEffectKt.LifecycleResumeEffect(this.c, d, (LifecycleOwner) g, (Function1) this.r, composer2, RecomposeScopeImplKt.updateChangedFlags(s | 1), this.t);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The low bit forces the restarted FollowerItem to run. t goes through unchanged
                // after the changed flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(s | 1);
                Modifier modifier = (Modifier) this.c;
                FollowComponents.FollowerItem(modifier, (FollowOrgVo) d, (Function2) g, (Function0) this.r, composer3, updateChangedFlags, this.t);
                return Unit.INSTANCE;
        }
    }
}
