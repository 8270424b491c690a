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
public final class NavHostRouteRecomposer implements Function2 {
    public final NavHostController navController;
    public final String startDestination;
    public final Modifier modifier;
    public final Alignment contentAlignment;
    public final String route;
    public final Function1 enterTransition;
    public final Function1 exitTransition;
    public final Function1 popEnterTransition;
    public final Function1 popExitTransition;
    public final Function1 sizeTransform;
    public final Function1 builder;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public NavHostRouteRecomposer(
        NavHostController navController,
        String startDestination,
        Modifier modifier,
        Alignment alignment,
        String route,
        Function1 enterTransition,
        Function1 exitTransition,
        Function1 popEnterTransition,
        Function1 popExitTransition,
        Function1 sizeTransform,
        Function1 builder,
        int changed,
        int changed1,
        int defaults
    ) {
        this.navController = navController;
        this.startDestination = startDestination;
        this.modifier = modifier;
        this.contentAlignment = alignment;
        this.route = route;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popEnterTransition = popEnterTransition;
        this.popExitTransition = popExitTransition;
        this.sizeTransform = sizeTransform;
        this.builder = builder;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * composerArg must be a Composer and changedArg an Integer, or the casts throw
     * ClassCastException. The argument order is that of the served NavHost: changed and changed1 are its
     * two changed masks (bit 0 forced on the first, as a restart does) and defaults its default mask.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;

        int changed = (Integer)changedArg;

        // NavHostKt.n was the library's restart lambda; the served composable it restarts is public.
        NavHostKt.NavHost(this.navController, this.startDestination, this.modifier, this.contentAlignment, this.route, this.enterTransition, this.exitTransition, this.popEnterTransition, this.popExitTransition, this.sizeTransform, this.builder,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
