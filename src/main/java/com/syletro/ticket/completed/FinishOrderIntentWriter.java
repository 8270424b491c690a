/*
 * Fills an Intent handed to it, as a Kotlin Function1, with a TicketContentPageParams under the
 * key "PARAMS", built from the stored order's ID, its event's ID and the stored flag.
 */
package com.syletro.ticket.completed;

import android.content.Intent;

import com.syletro.core.model.FinishOrderData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import page.params.TicketContentPageParams;

public final class FinishOrderIntentWriter implements Function1 {
    public final FinishOrderData order;
    public final boolean sendFlag;

    public FinishOrderIntentWriter(FinishOrderData finishOrderData, boolean z) {
        this.order = finishOrderData;
        this.sendFlag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Intent startPage = (Intent) obj;
        FinishOrderData order = this.order;
        // getEventData() is dereferenced directly, so an order without event data throws here; the
        // receiving page must read the same "PARAMS" key.
        startPage.putExtra("PARAMS", new TicketContentPageParams(order.getOrderID(), order.getEventData().getId(), this.sendFlag));
        return Unit.INSTANCE;
    }
}
