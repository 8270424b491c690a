/*
 * Restart body for the event grid composable: on recomposition it calls EventGridOrLoading again
 * with the captured value, index, flag, list and actions, and with the composer it receives. The
 * stored change flags are replayed with bit 0 set.
 */
package com.syletro.eventmap.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapOverlayLambda implements Function2 {
    public final float value;
    public final int index;
    public final boolean enabled;
    public final List items;
    public final MapActions actions;
    public final int changed;

    public MapOverlayLambda(float value, int index, boolean enabled, List items, MapActions actions, int changed) {
        this.value = value;
        this.index = index;
        this.enabled = enabled;
        this.items = items;
        this.actions = actions;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int update = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MapActions mapActions = this.actions;
        EventMapScreensKt.EventGridOrLoading(this.value, this.index, this.enabled, this.items, mapActions, composer, update);
        return Unit.INSTANCE;
    }
}
