/*
 * Wraps a one-argument callback and its argument into a no-argument function, so the callback can
 * be fired later with the stored item.
 */
package com.syletro.eventmap.maps;

import eventmap.ui.EventItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object item;

    public CallbackInvoker(Function1 callback, Object item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 casts the item to a Pair and every other kind casts it to an EventItem, so a
        // mismatched pairing throws ClassCastException on invoke.
        switch (this.kind) {
            case 0:
                this.callback.invoke((Pair) this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke((EventItem) this.item);
                return Unit.INSTANCE;
        }
    }
}
