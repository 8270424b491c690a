/*
 * Composable bodies for the member screen, chosen by variant. Any variant other than 0 wraps
 * AppTheme around a remembered lambda, which is a new instance of this class with variant 0.
 * Variant 0 draws MemberContent for the stored fragment. Both variants skip their work when the
 * flags masked with 11 equal 2 and the composer reports skipping.
 */
package com.syletro.android.accupass.page.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MemberContentLambda implements Function2 {
    public final int variant;
    public final MemberFragment fragment;

    public MemberContentLambda(MemberFragment memberFragment, int i) {
        this.variant = i;
        this.fragment = memberFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        MemberFragment memberFragment = this.fragment;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Flags of 2 give 2 & 11 = 2, so a skipping composer skips. Flags of 0 give 0, so
                // MemberContent is drawn.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // The action passed has variant 2, so the callback MemberContent receives
                    // sends the user to login.
                    memberFragment.MemberContent(new MemberFragmentAction(memberFragment, 2), composer, 64);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    ThemeLocals.AppTheme(ComposableLambdaKt.rememberComposableLambda(-1245021689, true, new MemberContentLambda(memberFragment, 0), composer2, 54), composer2, 6);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
