/*
 * Restarts a NavHost built from a controller and a NavGraph. The constructor captures the nine
 * NavHost arguments, the changed and default masks, and kind, and invoke casts the composer and
 * repeats NavHost with them. All three branches make the identical call with identical arguments,
 * so kind never changes the result, only which branch runs. changedArg must be an Integer or the
 * cast throws.
 */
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
 * Holds the arguments of one of three restart lambdas of NavHost over a graph, picked by kind (the
 * library's NavHostKt i, f and e); each restarts the served NavHost with the same nine captured
 * values, then the composer and the changed and default flags.
 */
public final class NavHostGraphRecomposer implements Function2 {
    /**
     * Values 0 and 1 have their own branches, and any other value, such as 2 or -1, falls to
     * default.
     */
    public final int kind;
    public final NavHostController navController;
    public final NavGraph graph;
    public final Modifier modifier;
    public final Alignment contentAlignment;
    public final Function1 enterTransition;
    public final Function1 exitTransition;
    public final Function1 popEnterTransition;
    public final Function1 popExitTransition;
    public final Function1 sizeTransform;
    /**
     * The caller's changed mask. Bit 0 is forced on at restart before updateChangedFlags.
     */
    public final int changed;
    /**
     * The mask of parameters left at their defaults, passed back as stored so NavHost resolves the
     * same defaults again.
     */
    public final int defaults;

    /**
     * flags is stored as changed and defaultFlags as defaults. The other parameters follow
     * NavHost's own order, with kind last.
     */
    public NavHostGraphRecomposer(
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
        this.kind = kind;
        this.navController = navController;
        this.graph = graph;
        this.modifier = modifier;
        this.contentAlignment = alignment;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popEnterTransition = popEnterTransition;
        this.popExitTransition = popExitTransition;
        this.sizeTransform = sizeTransform;
        this.changed = flags;
        this.defaults = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast runs before the switch, so a non-Composer argument throws ClassCastException
        // whatever kind holds.
        Composer composer = (Composer)composerArg;

        switch (this.kind) {
            case 0 -> {
                int changed = (Integer) changedArg;
                // For example, a stored changed of 0b110 is passed as updateChangedFlags(0b111).
                NavHostKt.NavHost(this.navController, this.graph, this.modifier, this.contentAlignment, this.enterTransition, this.exitTransition, this.popEnterTransition, this.popExitTransition, this.sizeTransform, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1 -> {
                int changed = (Integer) changedArg;
                NavHostKt.NavHost(this.navController, this.graph, this.modifier, this.contentAlignment, this.enterTransition, this.exitTransition, this.popEnterTransition, this.popExitTransition, this.sizeTransform, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default -> {
                int changed = (Integer) changedArg;
                NavHostKt.NavHost(this.navController, this.graph, this.modifier, this.contentAlignment, this.enterTransition, this.exitTransition, this.popEnterTransition, this.popExitTransition, this.sizeTransform, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
