/*
 * Supplies Compose content for a UiLibsActivity through a two-argument function chosen by index.
 * Index 0 draws the activity's ComposeContent, and any other index wraps a new index-0 instance in
 * a remembered composable lambda and passes it to ThemeLocals.provide.
 */
package app.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.android.accupass.page.member.uilibs.UiLibsActivity;
import com.syletro.common.compose.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContent implements Function2 {
    public final int index;
    public final UiLibsActivity activity;

    public ComposeContent(UiLibsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0:
                Composer composer = (Composer) p1;
                // Drawing is skipped only when p2 & 11 equals 2 and the composer can skip. For
                // example, p2 = 2 gives 2 & 11 = 2 and may skip, while p2 = 3 gives 3 and always
                // draws.
                if (((((Number) p2).intValue() & 11) == 2 && composer.getSkipping()) ? false : true) {
                    int flags = UiLibsActivity.$stable;
                    activity.ComposeContent(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) p1;
        if ((((Number) p2).intValue() & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The wrapped lambda uses index 0, so the nesting stops after one level.
            ThemeLocals.provide((Function2) ComposableLambdaKt.rememberComposableLambda(-39988345, true, new ComposeContent(activity, 0), composer2, 54), composer2, 6);
        }
        return Unit.INSTANCE;
    }
}
