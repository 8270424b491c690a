package com.syletro.android.accupass.page.member.setting;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compile stand-in: the cases of this restart lambda whose composables are in the build (1 and 2,
 * shared UI's loading dialogs). The whole class waits in src/unbuilt/java at the same path; a part
 * that brings in the classes of a case adds that case here unchanged, until the whole file
 * replaces this one.
 */
public final class SettingScreenComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int changedFlags;

    public SettingScreenComposable(int changedFlags, int variant) {
        this.variant = variant;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Integer) changedArg).intValue();
        // The flags captured at construction are used, not the changed argument.
        int flags = this.changedFlags;
        switch (variant) {
            case 1:
                com.syletro.common.compose.DialogComposables.showDialog(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                com.syletro.common.compose.DialogComposables.showDialogNoDismiss(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("SettingScreenComposable case " + variant + " waits in src/unbuilt/java with its classes");
        }
    }
}
