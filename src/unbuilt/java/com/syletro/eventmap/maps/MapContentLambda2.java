/*
 * Restart body for the event list composable: when Compose re-runs this scope, it calls
 * EventListContent again with the same captured arguments and the composer it is given. Every
 * field is a value captured at the first call and replayed unchanged on each recomposition.
 */
package com.syletro.eventmap.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syletro.eventhistory.SheetLaunchAction;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapContentLambda2 implements Function2 {
    public final Pair pair;
    public final int index;
    public final boolean enabled;
    public final List items;
    public final boolean visible;
    public final MapActions actions;
    public final androidx.lifecycle.compose.a_2 composeAction;
    public final SheetLaunchAction sheetAction;
    public final Function1 callback;
    /**
     * Holds the change flags from the original call, reused on each restart.
     */
    public final int changed;

    public MapContentLambda2(Pair pair, int index, boolean enabled, List items, boolean visible, MapActions actions, androidx.lifecycle.compose.a_2 composeAction, SheetLaunchAction sheetAction, Function1 callback, int changed) {
        this.pair = pair;
        this.index = index;
        this.enabled = enabled;
        this.items = items;
        this.visible = visible;
        this.actions = actions;
        this.composeAction = composeAction;
        this.sheetAction = sheetAction;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The second argument must be an Integer. The cast below exists only to throw on a wrong
        // type, and its value is not used.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Setting bit 0 of the stored flags before updateChangedFlags makes the replayed call run
        // as a forced recomposition rather than one that may skip.
        int update = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EventMapScreensKt.EventListContent(this.pair, this.index, this.enabled, this.items, this.visible, this.actions, this.composeAction, this.sheetAction, this.callback, composer, update);
        return Unit.INSTANCE;
    }
}
