/*
 * Restart body shared by two composables. Kind 0 re-runs the event map's bottom sheet host, and
 * any other kind re-runs the followed-organisation list on the stored activity. The four untyped
 * fields are cast differently per kind, so the constructor arguments must match the kind chosen.
 * The stored change flags are replayed with bit 0 set.
 */
package com.syletro.eventmap.maps;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syletro.eventhistory.SheetLaunchAction;
import com.syletro.like.followedorg.FollowedOrgActivity;
import com.syletro.like.followedorg.FollowedOrgUiState;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public final int kind;
    public final Object subject;
    public final Object content;
    public final Object state;
    public final Function1 callback;
    public final Function action;
    public final int changed;

    /**
     * For kind 0, the arguments must be a Pair, an ArrayList, a ModalBottomSheetState, an
     * EventMapListCallbacks and a SheetLaunchAction. For other kinds they must be the activity, a
     * LazyListState, a FollowedOrgUiState, a one-argument function and another one-argument
     * function.
     */
    public SheetContentLambda(Object subject, Object content, Object state, Function1 callback, Function action, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.content = content;
        this.state = state;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (this.kind) {
            case 0:
                int update1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The callback field is cast to the EventMapListCallbacks type here, so a plain
                // one-argument function in this slot throws ClassCastException.
                EventMapScreensKt.BottomSheetHost((Pair) this.subject, (ArrayList) this.content, (ModalBottomSheetState) this.state, (EventMapListCallbacks) this.callback, (SheetLaunchAction) this.action, composer, update1);
                return Unit.INSTANCE;
            default:
                int update2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int i = FollowedOrgActivity.stability;
                ((FollowedOrgActivity) this.subject).FollowedOrgList((LazyListState) this.content, (FollowedOrgUiState) this.state, this.callback, (Function1) this.action, composer, update2);
                return Unit.INSTANCE;
        }
    }
}
