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
 * Recomposition callback for several composables; {@link #kind} selects which one is restarted.
 */
public final class EventEffectNavHostEmailRecomposer implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedOrErrorId;
    public final int defaultsOrChanged;

    /**
     * kind is the fifth parameter. Here changedOrErrorId holds changed and defaultsOrChanged holds defaults, which the second
     * constructor does not follow.
     */
    public EventEffectNavHostEmailRecomposer(int changed, Object first, int defaults, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedOrErrorId = changed;
        this.defaultsOrChanged = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (kind) {
            case 0:
                LifecycleEffectKt.LifecycleEventEffect((Lifecycle.Event) this.first, (LifecycleOwner) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedOrErrorId | 1), this.defaultsOrChanged);
                return Unit.INSTANCE;
            case 1:
                // The served three-argument NavHost is hidden; its full form with bits 3-8 of the default mask set
                // (alignment and transitions left to their defaults) is the same call.
                NavHostKt.NavHost((NavHostController) this.first, (NavGraph) this.second, (Modifier) this.third, null, null, null, null, null, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedOrErrorId | 1), this.defaultsOrChanged | 0x1F8);
                return Unit.INSTANCE;
            default:
                num.intValue();
                // For the email field, the flags come from field defaultsOrChanged with bit 0 forced on, not from
                // the value passed to invoke.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultsOrChanged | 1);
                UiActionHandler uiActionHandler = (UiActionHandler) this.third;
                EmailInputFieldKt.EmailInputField((String) this.first, (ModifyEmailVM.ModifyEmailErrorState) this.second, this.changedOrErrorId, (kotlin.jvm.functions.Function1) uiActionHandler, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 2, which falls through to the default branch. Here changedOrErrorId holds mode and defaultsOrChanged holds
     * changed, the reverse of the first constructor's meaning for defaultsOrChanged.
     */
    public EventEffectNavHostEmailRecomposer(String email, ModifyEmailVM.ModifyEmailErrorState errorState, int mode, UiActionHandler uiActionHandler, int changed) {
        this.kind = 2;
        this.first = email;
        this.second = errorState;
        this.changedOrErrorId = mode;
        this.third = uiActionHandler;
        this.defaultsOrChanged = changed;
    }
}
