/*
 * One Function2 restart lambda that serves three composables chosen by kind. Kind 0 calls
 * AppTopBar with a Modifier target, kind 1 calls PrefetchLazyList with a LazyListState target, and
 * any other kind calls Toolbar with a SheetLaunchAction target. Each branch forwards the captured
 * int value and callback with bit 0 set in the changed flags, so the restarted call runs instead
 * of skipping.
 */
package com.syletro.common.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syletro.eventhistory.SheetLaunchAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.dialog.ToolbarKtKt;

public final class MultiPurposeComposeLambda implements Function2 {
    public final int kind;
    public final int $value;
    public final Function0 $callback;
    /**
     * The runtime type of $target must match kind, or the cast in invoke throws a
     * ClassCastException.
     */
    public final Object $target;
    public final int $changed;

    /**
     * This constructor always sets kind 2, so its lambdas always take the Toolbar branch.
     */
    public MultiPurposeComposeLambda(int i, Function0 function0, SheetLaunchAction sheetLaunchAction, int i2) {
        this.kind = 2;
        this.$value = i;
        this.$callback = function0;
        this.$target = sheetLaunchAction;
        this.$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0: {
                // The force bit is set before updateChangedFlags so the restarted top bar is
                // recomposed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                int i2 = this.$value;
                Function0 function0 = this.$callback;
                GradientButtonComposables.AppTopBar((Modifier) this.$target, i2, function0, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                int i3 = this.$value;
                Function0 function02 = this.$callback;
                GradientButtonComposables.PrefetchLazyList((LazyListState) this.$target, i3, function02, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 lands here, so an unexpected kind is treated as a
            // toolbar.
            default: {
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SheetLaunchAction sheetLaunchAction = (SheetLaunchAction) this.$target;
                // The sheet's action row is the toolbar of the same arguments (app/ui/dialog/ToolbarKt).
                ToolbarKtKt.Toolbar(this.$value, this.$callback, sheetLaunchAction, composer2, updateChangedFlags3);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * A general constructor where the caller picks kind, and target must be a Modifier for 0, a
     * LazyListState for 1, and a SheetLaunchAction otherwise.
     */
    public MultiPurposeComposeLambda(Object obj, int i, Function0 function0, int i2, int i3) {
        this.kind = i3;
        this.$target = obj;
        this.$value = i;
        this.$callback = function0;
        this.$changed = i2;
    }
}
