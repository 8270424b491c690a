/*
 * Produces a value on demand from a stored KeyDescriptorProvider. Kind 0 calls
 * RouteSerializerKt.e, any other kind calls RouteSerializerKt.b, and the helper's result is
 * returned.
 */
package androidx.navigation.serialization;

import kotlin.jvm.functions.Function0;

import serialization.KeyDescriptorProvider;

public final class a_2 implements Function0 {
    public final int a;
    public final KeyDescriptorProvider c;

    public a_2(KeyDescriptorProvider serializer, int kind) {
        this.a = kind;
        this.c = serializer;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0 -> {
                return RouteSerializerKt.e(this.c);
            }
            default -> {
                return RouteSerializerKt.b(this.c);
            }
        }
    }
}
