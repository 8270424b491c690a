/*
 * Passes one argument on to a wrapped one-argument callback after casting it to the type its kind
 * expects, and returns Unit whatever the callback itself returns.
 */
package com.syletro.android.accupass.page.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForwardingCallback implements Function1 {
    public final int kind;
    public final Function1 callback;

    public ForwardingCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kind 2 expects a LanguageOption, and every other kind, including any value outside 0 to
        // 3, expects a String. A value of another type throws ClassCastException before the
        // callback runs, while null passes the cast.
        switch (kind) {
            case 0: {
                String text = (String) value;
                callback.invoke(text);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) value;
                callback.invoke(text);
                return Unit.INSTANCE;
            }
            case 2: {
                LanguageOption option = (LanguageOption) value;
                callback.invoke(option);
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) value;
                callback.invoke(text);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) value;
                callback.invoke(text);
                return Unit.INSTANCE;
            }
        }
    }
}
