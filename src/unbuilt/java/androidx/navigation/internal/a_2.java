/*
 * Hands a NavDestination and the stored controller to one of two NavControllerImpl helpers and
 * returns that helper's result. Kind 0 calls n, and any other kind calls f.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDestination;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    public final int a;
    public final NavControllerImpl c;

    public a_2(NavControllerImpl impl, int kind) {
        this.a = kind;
        this.c = impl;
    }

    @Override
    public final Object invoke(Object destinationArg) {
        // A non-NavDestination argument fails here with ClassCastException, whatever the kind.
        NavDestination destination = (NavDestination)destinationArg;
        switch (a) {
            case 0 -> {
                return NavControllerImpl.n(this.c, destination);
            }
            default -> {
                return NavControllerImpl.f(this.c, destination);
            }
        }
    }
}
