/*
 * A Function2 of (Composer, changed flags) whose kind field picks the behaviour. Kind 0 wraps
 * content in MaterialTheme, and every other kind invokes content directly between trace markers.
 * Both branches skip the whole group when the flags show unchanged inputs and the composer is
 * skipping.
 */
package com.syletro.common.compose;

import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentFunction implements Function2 {
    public final int kind;
    public final ComposableLambda content;

    public ComposeContentFunction(ComposableLambda composableLambda, int i) {
        this.kind = i;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) obj;
                // Masking with 11 keeps bits 0, 1 and 3. For flags 2 the result is 2, so the group
                // can skip. For flags 3 the result is 3, so it always runs.
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The final 7 marks the first three arguments as defaulted, so the three nulls
                    // become the theme's default colors, typography and shapes.
                    MaterialThemeKt.MaterialTheme(null, null, null, (Function2) this.content, composer2, 0, 7);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // This branch checks only the low two bits, so flags 6 give 6 & 3 = 2 and the
                // group may skip.
                if ((intValue & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Tracing is opened only when a trace is in progress, and the matching end
                    // below uses the same check to keep the pair balanced.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1211332052, intValue, -1, "com.google.maps.android.compose.MarkerComposable.<anonymous> (Marker.kt:341)");
                    }
                    this.content.invoke(composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
