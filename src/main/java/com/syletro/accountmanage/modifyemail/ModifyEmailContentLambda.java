/*
 * Supplies the modify-email screen's Compose content as a Function2 of Composer and changed flags.
 * The default kind wraps a kind 0 instance in ThemeLocals.ProvideTheme through
 * rememberComposableLambda. Kind 0 then calls fragment.ModifyEmailContent, so the content is drawn
 * inside that theme.
 */
package com.syletro.accountmanage.modifyemail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifyEmailContentLambda implements Function2 {
    public final int kind;
    public final ModifyEmailFragment fragment;

    public ModifyEmailContentLambda(ModifyEmailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        int kind = this.kind;
        ModifyEmailFragment modifyEmailFragment = this.fragment;
        switch (kind) {
            case 0:
                // If the changed flags report no input change and the composer allows skipping,
                // the group is skipped instead of recomposed.
                if ((intValue & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                modifyEmailFragment.ModifyEmailContent(composer, 8);
                break;
            default:
                if ((intValue & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // rememberComposableLambda keeps the nested kind 0 lambda across recompositions,
                // so the content lambda is not rebuilt each time this runs.
                ThemeLocals.ProvideTheme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1578848021, true, new ModifyEmailContentLambda(modifyEmailFragment, 0), composer, 54), composer, 6);
                break;
        }
        return Unit.INSTANCE;
    }
}
