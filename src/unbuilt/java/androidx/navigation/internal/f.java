/*
 * Resolves a String against a stored NavDeepLink by handing both to one of two NavDestinationImpl
 * helpers. Kind 0 calls d, and any other kind calls c.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDeepLink;

import kotlin.jvm.functions.Function1;

public final class f implements Function1 {
    public final int a;
    public final NavDeepLink c;

    public f(NavDeepLink link, int kind) {
        this.a = kind;
        this.c = link;
    }

    @Override
    public final Object invoke(Object value) {
        switch (a) {
            case 0 -> {
                // A non-String argument fails with ClassCastException in either branch.
                return NavDestinationImpl.d(this.c, (String) value);
            }
            default -> {
                return NavDestinationImpl.c(this.c, (String) value);
            }
        }
    }
}
