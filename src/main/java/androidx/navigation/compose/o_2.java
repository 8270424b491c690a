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
 * One class serves two calls, chosen by a: 0 calls NavHostKt.NavHost and 1 calls
 * TitleSearchUiKt.SearchBar. Fields s, t and u are typed Object because their contents differ by
 * kind, and invoke casts them according to a.
 */
public final class o_2 implements Function2 {
    public final int a;
    public final int c;
    public final String d;
    public final String g;
    public final Object s;
    public final Object t;
    public final Object u;
    public final int r;

    public o_2(
            NavHostController navController,
            String route,
            Modifier modifier,
            String label,
            Function1 content,
            int index,
            int flags) {
        // In kind 0, s holds the NavHostController, t the Modifier and u the content.
        this.a = 0;
        this.s = navController;
        this.d = route;
        this.t = modifier;
        this.g = label;
        this.u = content;
        this.c = index;
        this.r = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        switch (this.a) {
            case 0 -> {
                int changed = (Integer) changedArg;
                // The served five-argument NavHost is hidden; its full form takes route as argument 4 and the
                // builder last, so the changed flags keep arguments 0-2 and the default bits move to match.
                NavHostKt.NavHost((NavHostController) this.s, this.d, (Modifier) this.t, null, this.g, null, null, null, null, null, (Function1) this.u, composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1) & 0x3FF, 0, (this.r & 4) | ((this.r & 8) << 1) | 0x3E8);
                return Unit.INSTANCE;
            }
            // Kind 1 ignores changedArg. Its flags come from the stored r with bit 0 set, passed
            // through updateChangedFlags.
            default -> {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.r | 0x1);
                String route = this.d;
                TagActionInvoker tagActionInvoker = (TagActionInvoker) this.t;
                ActionHandler actionHandler = (ActionHandler) this.u;
                TitleSearchUiKt.SearchBar(
                        this.c,
                        route,
                        this.g,
                        (FocusRequester) this.s,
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

    public o_2(
          int index,
          String route,
          String label,
          FocusRequester focusRequester,
          TagActionInvoker tagActionInvoker,
          ActionHandler actionHandler,
          int flags) {
        // In kind 1, s holds the FocusRequester, t the TagActionInvoker and u the ActionHandler.
        // Pairing a constructor with the other kind would make the casts in invoke fail.
        this.a = 1;
        this.c = index;
        this.d = route;
        this.g = label;
        this.s = focusRequester;
        this.t = tagActionInvoker;
        this.u = actionHandler;
        this.r = flags;
    }
}
