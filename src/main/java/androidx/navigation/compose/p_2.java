package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one of three restart lambdas of NavHost over a graph, picked by a (the
 * library's NavHostKt i, f and e); each restarts the served NavHost with the same nine captured
 * values, then the composer and the changed and default flags.
 */
public final class p_2 implements Function2 {
    public final int a;
    public final NavHostController c;
    public final NavGraph d;
    public final Modifier g;
    public final Alignment r;
    public final Function1 s;
    public final Function1 t;
    public final Function1 u;
    public final Function1 v;
    public final Function1 w;
    public final int x;
    public final int y;

    public p_2(
            NavHostController navController,
            NavGraph graph,
            Modifier modifier,
            Alignment alignment,
            Function1 enterTransition,
            Function1 exitTransition,
            Function1 popEnterTransition,
            Function1 popExitTransition,
            Function1 sizeTransform,
            int flags,
            int defaultFlags,
            int kind) {
        // kind is stored as given. Nothing limits it to 0, 1 or 2, so any value other than 0 or 1
        // reaches the default branch.
        this.a = kind;
        this.c = navController;
        this.d = graph;
        this.g = modifier;
        this.r = alignment;
        this.s = enterTransition;
        this.t = exitTransition;
        this.u = popEnterTransition;
        this.v = popExitTransition;
        this.w = sizeTransform;
        this.x = flags;
        this.y = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;

        // Every branch casts changedArg to Integer, so a non-Integer throws ClassCastException
        // before any call is made.
        switch (this.a) {
            case 0 -> {
                int changed = (Integer) changedArg;
                NavHostKt.NavHost(this.c, this.d, this.g, this.r, this.s, this.t, this.u, this.v, this.w, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.x | 1), this.y);
                return Unit.INSTANCE;
            }
            case 1 -> {
                int changed = (Integer) changedArg;
                NavHostKt.NavHost(this.c, this.d, this.g, this.r, this.s, this.t, this.u, this.v, this.w, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.x | 1), this.y);
                return Unit.INSTANCE;
            }
            default -> {
                int changed = (Integer) changedArg;
                NavHostKt.NavHost(this.c, this.d, this.g, this.r, this.s, this.t, this.u, this.v, this.w, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.x | 1), this.y);
                return Unit.INSTANCE;
            }
        }
    }
}
