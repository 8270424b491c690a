/*
 * Picks one of two NavHostKt helpers for an animated content transition, passing the navigator,
 * two spec functions and mutable state fixed at construction together with the scope given at call
 * time. Kind 0 calls C, and every other kind calls b, with the same five values in the same order.
 */
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class q_2 implements Function1 {
    public final int a;
    public final ComposeNavigator c;
    public final Function1 d;
    public final Function1 g;
    public final MutableState r;

    public q_2(
        ComposeNavigator navigator,
        Function1 enterSpec,
        Function1 exitSpec,
        MutableState state,
        int kind) {
        this.a = kind;
        this.c = navigator;
        this.d = enterSpec;
        this.g = exitSpec;
        this.r = state;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        // The cast runs before the switch, so an argument that is not an
        // AnimatedContentTransitionScope fails with ClassCastException under every kind.
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope)scopeArg;
        switch (this.a) {
            case 0 -> {
                return NavHostKt.C(
                        this.c,
                        this.d,
                        this.g,
                        this.r,
                        scope
                );
            }
            default -> {
                return NavHostKt.b(
                        this.c,
                        this.d,
                        this.g,
                        this.r,
                        scope
                );
            }
        }
    }
}
