package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.syletro.accountmanage.modifyemail.EmailInputFieldKt;
import com.syletro.accountmanage.modifyemail.ModifyEmailVM;

import ui.actions.UiActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for several composables; {@link #a} selects which one is restarted.
 */
public final class d implements Function2 {
    public final int a;
    public final Object g;
    public final Object r;
    public final Object s;
    public final int c;
    public final int d;

    /**
     * kind is the fifth parameter. Here c holds changed and d holds defaults, which the second
     * constructor does not follow.
     */
    public d(int changed, Object first, int defaults, Object second, int kind, Object third) {
        this.a = kind;
        this.g = first;
        this.r = second;
        this.s = third;
        this.c = changed;
        this.d = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.a;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (kind) {
            case 0:
                LifecycleEffectKt.LifecycleEventEffect((Lifecycle.Event) this.g, (LifecycleOwner) this.r, (Function0) this.s, composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1), this.d);
                return Unit.INSTANCE;
            case 1:
                // The served three-argument NavHost is hidden; its full form with bits 3-8 of the default mask set
                // (alignment and transitions left to their defaults) is the same call.
                NavHostKt.NavHost((NavHostController) this.g, (NavGraph) this.r, (Modifier) this.s, null, null, null, null, null, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1), this.d | 0x1F8);
                return Unit.INSTANCE;
            default:
                num.intValue();
                // For the email field, the flags come from field d with bit 0 forced on, not from
                // the value passed to invoke.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                UiActionHandler uiActionHandler = (UiActionHandler) this.s;
                EmailInputFieldKt.EmailInputField((String) this.g, (ModifyEmailVM.ModifyEmailErrorState) this.r, this.c, (kotlin.jvm.functions.Function1) uiActionHandler, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 2, which falls through to the default branch. Here c holds mode and d holds
     * changed, the reverse of the first constructor's meaning for d.
     */
    public d(String email, ModifyEmailVM.ModifyEmailErrorState errorState, int mode, UiActionHandler uiActionHandler, int changed) {
        this.a = 2;
        this.g = email;
        this.r = errorState;
        this.c = mode;
        this.s = uiActionHandler;
        this.d = changed;
    }
}
