/*
 * Holds four untyped slots whose meaning is set by kind. Kind 0 launches a SelectAndHideSheet
 * coroutine on the scope in first and returns Unit without waiting for it; any other kind reads b,
 * c and d from the k1 in first and returns a new f1_2 built from them together with the o6.g,
 * Density and LayoutDirection in the other slots.
 */
package com.syletro.profile;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlinx.coroutines.CoroutineScope;
import coroutine.CoroutineLauncher;

import fb.f1_2;
import fb.k1;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileStateProvider implements Function0 {
    public final int kind;
    /**
     * A slot holding the wrong type for the chosen kind fails with ClassCastException in invoke,
     * not here.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ProfileStateProvider(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects first CoroutineScope, second Function1, third Pair and fourth
                // ModalBottomSheetState.
                SelectAndHideSheet selectAndHideSheet = new SelectAndHideSheet((Function1) this.second, (Pair) this.third, (ModalBottomSheetState) this.fourth, null);
                CoroutineLauncher.launch((CoroutineScope) this.first, null, null, selectAndHideSheet, 3);
                return Unit.INSTANCE;
            default:
                // The default kind expects first a k1, second an o6.g, third a Density and fourth
                // a LayoutDirection.
                k1 stateHolder = (k1) this.first;
                // Values are read on each call, so every result reflects the state at that moment.
                String str = (String) stateHolder.b.getValue();
                fb.i_2 clusterSource = (fb.i_2) stateHolder.c.getValue();
                PaddingValues paddingValues = (PaddingValues) stateHolder.d.getValue();
                o6.g googleMap = (o6.g) this.second;
                Density density = (Density) this.third;
                LayoutDirection layoutDirection = (LayoutDirection) this.fourth;
                return new f1_2(googleMap, clusterSource, str, density, layoutDirection, paddingValues);
        }
    }
}
