/*
 * A zero-argument callback that hands the stored EventRecord's id to a one-argument callback. Both
 * variants behave the same.
 */
package com.syletro.android.accupass.page.member;

import app.localdata.room.EventRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MemberItemAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final EventRecord event;

    public MemberItemAction(Function1 function1, EventRecord eventRecord, int i) {
        this.variant = i;
        this.callback = function1;
        this.event = eventRecord;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The id is read at invoke time, not at construction. A null event therefore fails
                // only when the callback fires.
                String str = this.event.id;
                this.callback.invoke(str);
                return Unit.INSTANCE;
            default:
                String id = this.event.id;
                this.callback.invoke(id);
                return Unit.INSTANCE;
        }
    }
}
