/*
 * Function of a Composer and flags that calls one of two composables again with arguments captured
 * at construction. The constructor used fixes kind: the first sets 0 and draws UserProfileHeader,
 * and the second sets 1 and draws GradientLabelButton. Both kinds share the fields, so $content
 * and $message hold different types depending on kind.
 */
package com.syletro.android.accupass.page.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syletro.common.compose.GradientButtonComposables;
import com.syletro.profile.aboutme.LauncherAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWithFlagLambda implements Function2 {
    public final boolean $onEditAvatar;
    public final int $viewModel;

    /**
     * Flags captured at construction and reused on every invoke.
     */
    public final int $changed;
    /**
     * Holds a UserInfo for kind 0 and a LauncherAction for kind 1. The casts in invoke rely on
     * this pairing, which each constructor sets up.
     */
    public final Object $content;
    public final Object $message;
    public final int kind;

    public ComposeWithFlagLambda(boolean onEditAvatar, UserInfo userInfo, int viewModel, Function0 message, int changed) {
        this.kind = 0;
        this.$onEditAvatar = onEditAvatar;
        this.$content = userInfo;
        this.$viewModel = viewModel;
        this.$message = message;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The lowest bit is set on the captured flags and the result goes through
                // updateChangedFlags; the other kind repeats the same steps.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MemberComposablesKt.UserProfileHeader(this.$onEditAvatar, (UserInfo) this.$content, this.$viewModel, (Function0) this.$message, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                GradientButtonComposables.GradientLabelButton(this.$viewModel, (LauncherAction) this.$content, this.$onEditAvatar, (Modifier) this.$message, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposeWithFlagLambda(int viewModel, LauncherAction launcherAction, boolean onEditAvatar, Modifier modifier, int changed) {
        this.kind = 1;
        this.$viewModel = viewModel;
        this.$content = launcherAction;
        this.$onEditAvatar = onEditAvatar;
        this.$message = modifier;
        this.$changed = changed;
    }
}
