package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.navigation.NavHostController;

import app.ui.handlers.ActionHandler;

import com.syletro.profile.titlesearch.TagActionInvoker;
import com.syletro.profile.titlesearch.TitleSearchUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two calls, chosen by kind: 0 calls NavHostKt.NavHost and 1 calls
 * TitleSearchUiKt.SearchBar. Fields navControllerOrRequester, modifierOrOnBack and builderOrHandler are typed Object
 * because their contents differ by kind, and invoke casts them according to kind.
 */
public final class NavHostSearchBarRecomposer implements Function2 {
    public final int kind;
    public final int changedOrLimit;
    public final String startDestinationOrHint;
    public final String routeOrQuery;
    public final Object navControllerOrRequester;
    public final Object modifierOrOnBack;
    public final Object builderOrHandler;
    public final int flags;

    public NavHostSearchBarRecomposer(
            NavHostController navController,
            String route,
            Modifier modifier,
            String label,
            Function1 content,
            int index,
            int flags) {
        // In kind 0, the three Object fields hold the NavHostController, the Modifier and the content.
        this.kind = 0;
        this.navControllerOrRequester = navController;
        this.startDestinationOrHint = route;
        this.modifierOrOnBack = modifier;
        this.routeOrQuery = label;
        this.builderOrHandler = content;
        this.changedOrLimit = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        switch (this.kind) {
            case 0 -> {
                int changed = (Integer) changedArg;
                // The served five-argument NavHost is hidden; its full form takes route as argument 4 and the
                // builder last, so the changed flags keep arguments 0-2 and the default bits move to match.
                NavHostKt.NavHost((NavHostController) this.navControllerOrRequester, this.startDestinationOrHint, (Modifier) this.modifierOrOnBack, null, this.routeOrQuery, null, null, null, null, null, (Function1) this.builderOrHandler, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedOrLimit | 1) & 0x3FF, 0, (this.flags & 4) | ((this.flags & 8) << 1) | 0x3E8);
                return Unit.INSTANCE;
            }
            // Kind 1 ignores changedArg. Its flags come from the stored flags with bit 0 set, passed
            // through updateChangedFlags.
            default -> {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                String route = this.startDestinationOrHint;
                TagActionInvoker tagActionInvoker = (TagActionInvoker) this.modifierOrOnBack;
                ActionHandler actionHandler = (ActionHandler) this.builderOrHandler;
                TitleSearchUiKt.SearchBar(
                        this.changedOrLimit,
                        route,
                        this.routeOrQuery,
                        (FocusRequester) this.navControllerOrRequester,
                        tagActionInvoker,
                        actionHandler,
                        composer,
                        changedFlags,
                        0
                );
                // This branch returns Unit, as kind 0 does.
                return Unit.INSTANCE;
            }
        }
    }

    public NavHostSearchBarRecomposer(
          int index,
          String route,
          String label,
          FocusRequester focusRequester,
          TagActionInvoker tagActionInvoker,
          ActionHandler actionHandler,
          int flags) {
        // In kind 1, the three Object fields hold the FocusRequester, the TagActionInvoker and the ActionHandler.
        // Pairing a constructor with the other kind would make the casts in invoke fail.
        this.kind = 1;
        this.changedOrLimit = index;
        this.startDestinationOrHint = route;
        this.routeOrQuery = label;
        this.navControllerOrRequester = focusRequester;
        this.modifierOrOnBack = tagActionInvoker;
        this.builderOrHandler = actionHandler;
        this.flags = flags;
    }
}
