package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of one NavHost call so that call can be repeated with whatever
 * Composer and changed value it is handed. All fields are final, so every repeat sees the same
 * captured values.
 */
public final class n_2 implements Function2 {
    public final NavHostController a;
    public final String c;
    public final Modifier d;
    public final Alignment g;
    public final String r;
    public final Function1 s;
    public final Function1 t;
    public final Function1 u;
    public final Function1 v;
    public final Function1 w;
    public final Function1 x;
    public final int y;
    public final int z;
    public final int A;

    public n_2(
        NavHostController navController,
        String route,
        Modifier modifier,
        Alignment alignment,
        String label,
        Function1 enterTransition,
        Function1 exitTransition,
        Function1 popEnterTransition,
        Function1 popExitTransition,
        Function1 sizeTransform,
        Function1 builder,
        int flags,
        int defaultFlags,
        int changedFlags
    ) {
        this.a = navController;
        this.c = route;
        this.d = modifier;
        this.g = alignment;
        this.r = label;
        this.s = enterTransition;
        this.t = exitTransition;
        this.u = popEnterTransition;
        this.v = popExitTransition;
        this.w = sizeTransform;
        this.x = builder;
        this.y = flags;
        this.z = defaultFlags;
        this.A = changedFlags;
    }

    /**
     * composerArg must be a Composer and changedArg an Integer, or the casts throw
     * ClassCastException. The argument order is that of the served NavHost: y and z are its two
     * changed masks (bit 0 forced on the first, as a restart does) and A its default mask.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;

        int changed = (Integer)changedArg;

        // NavHostKt.n was the library's restart lambda; the served composable it restarts is public.
        NavHostKt.NavHost(this.a, this.c, this.d, this.g, this.r, this.s, this.t, this.u, this.v, this.w, this.x,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.y | 1), RecomposeScopeImplKt.updateChangedFlags(this.z), this.A);
        return Unit.INSTANCE;
    }
}
