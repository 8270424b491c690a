/*
 * Adapts a one-argument callback into a no-argument function. Each call reads the event id from
 * the held OrgAndEventVo and passes it to the stored callback, then returns Unit.
 */
package app.follow.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextClickAction implements Function0 {
    public final int variant;
    public final Function1 $onResult;
    public final OrgAndEventVo $holder;

    public TextClickAction(Function1 function1, OrgAndEventVo orgAndEventVo, int variant) {
        this.variant = variant;
        this.$onResult = function1;
        this.$holder = orgAndEventVo;
    }

    @Override
    public final Object invoke() {
        // The id is read from the holder at call time, not at construction. Any variant value
        // leads to the same lookup and callback.
        switch (this.variant) {
            case 0: {
                String id = this.$holder.getEvent().getId();
                this.$onResult.invoke(id);
                return Unit.INSTANCE;
            }
            default: {
                String id = this.$holder.getEvent().getId();
                this.$onResult.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
