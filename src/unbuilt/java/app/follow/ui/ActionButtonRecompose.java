/*
 * Captures every argument of a composable call so Compose can run it again when its scope is
 * invalidated. On invoke, it casts the first argument to Composer and calls com.bumptech.glide.c.a
 * with the same flag, four strings and three callbacks. It also passes the changed mask, updated
 * through updateChangedFlags, and the unchanged default mask, then returns Unit.
 */
package app.follow.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonRecompose implements Function2 {
    public final boolean $enabled;
    public final String $title;
    public final String $text;
    public final String $subtitle;
    public final String $tag;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Function0 $onDismiss;
    /**
     * Bit mask of parameter change states recorded at the original call.
     */
    public final int $$changed;
    /**
     * Bit mask of parameters left at their default values; it is forwarded untouched.
     */
    public final int $$default;

    public ActionButtonRecompose(boolean z, String str, String str2, String str3, String str4, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.$enabled = z;
        this.$title = str;
        this.$text = str2;
        this.$subtitle = str3;
        this.$tag = str4;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$onDismiss = function03;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Or-ing 1 into $$changed sets the force bit, so the re-run composes instead of skipping.
        // The second invoke argument is not used.
        com.bumptech.glide.c.a(this.$enabled, this.$title, this.$text, this.$subtitle, this.$tag, this.$onClick, this.$onLongClick, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
