package com.syletro.common.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The app theme under the name some Java screens call (see ThemeLocals.Provide). */
public final class AppThemeKt {
    private AppThemeKt() {
    }

    public static void AppTheme(Function2<? super Composer, ? super Integer, kotlin.Unit> content, Composer composer, int changed) {
        ThemeLocals.Provide(content, composer, changed);
    }
}
