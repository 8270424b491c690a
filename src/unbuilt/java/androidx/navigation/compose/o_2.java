package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.navigation.NavHostController;

import handlers.ActionHandler;

import com.syletro.profile.titlesearch.TagActionInvoker;
import com.syletro.profile.titlesearch.TitleSearchUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two calls, chosen by a: 0 calls NavHostKt.m and 1 calls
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
    public final Function1 u;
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
                return NavHostKt.m(
                        (NavHostController) this.s,
                        this.d,
                        (Modifier) this.t,
                        this.g,
                        this.u,
                        this.c,
                        this.r,
                        composer,
                        changed
                );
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
                        changedFlags
                );
                // This branch returns Unit, while kind 0 returns whatever NavHostKt.m returns.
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
