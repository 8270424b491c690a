/*
 * Builds the fragment's themed screen from two nested lambdas: kind 1 wraps a remembered kind-0
 * lambda inside ThemeLocals.ThemeContent, and kind 0 draws the fragment's AboutMeContent.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final int kind;
    public final AboutMeFragment fragment;

    public ComposeLambda(AboutMeFragment aboutMeFragment, int i) {
        this.kind = i;
        this.fragment = aboutMeFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        AboutMeFragment aboutMeFragment = this.fragment;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the flags masked with 11 equal 2 and the composer allows
                // skipping; for example flags 2 give 2 & 11 = 2 and may skip, while flags 0 always
                // draw.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    aboutMeFragment.AboutMeContent(composer, 8);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // rememberComposableLambda keeps one kind-0 instance under this key across
                    // recompositions and hands it to ThemeContent as its content.
                    ThemeLocals.ThemeContent(ComposableLambdaKt.rememberComposableLambda(1717292636, true, new ComposeLambda(aboutMeFragment, 0), composer2, 54), composer2, 6);
                    return Unit.INSTANCE;
                }
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
