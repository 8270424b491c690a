/*
 * Keeps the expanded flag, item, three callbacks, content lambda and changed mask of a
 * surfaceContainer call. When Compose invalidates that scope and invokes this object with a
 * Composer, it replays the call.
 */
package app.follow.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormRecomposer implements Function2 {
    public final boolean $expended;
    public final OrgAndEventVo $item;
    public final Function1 $onExpend;
    public final Function1 $onClick;
    public final Function2 $content;
    public final Function1 $onLongClick;
    public final int $$changed;

    public FormRecomposer(boolean z, OrgAndEventVo orgAndEventVo, Function1 function1, Function1 function12, Function2 function2, Function1 function13, int i) {
        this.$expended = z;
        this.$item = orgAndEventVo;
        this.$onExpend = function1;
        this.$onClick = function12;
        this.$content = function2;
        this.$onLongClick = function13;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Arguments go back in their original order. The changed mask gets bit 0 set and passes
        // through updateChangedFlags, so the call recomposes rather than skips. The second invoke
        // argument is ignored.
        TicketComposables.surfaceContainer(this.$expended, this.$item, this.$onExpend, this.$onClick, this.$content, this.$onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
