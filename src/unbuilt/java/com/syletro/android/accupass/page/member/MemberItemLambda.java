/*
 * Replays one event-history item composable with the stored EventRecord, callback and changed
 * flags. Variant 0 draws HistoryItemCard; any other variant draws EventHistoryItem.
 */
package com.syletro.android.accupass.page.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.localdata.room.EventRecord;

import com.syletro.eventhistory.EventHistoryComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MemberItemLambda implements Function2 {
    public final int variant;
    public final EventRecord event;
    public final Function1 callback;
    public final int changed;

    /**
     * The changed flags come before the variant, so MemberItemLambda(e, cb, 0, 1) means flags 0
     * and variant 1.
     */
    public MemberItemLambda(EventRecord eventRecord, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.event = eventRecord;
        this.callback = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Number) obj2).intValue();
                // The integer argument is read and dropped. The flags get 1 ORed in before
                // updateChangedFlags, so flags of 2 become the update of 3.
                MemberComposablesKt.HistoryItemCard(this.event, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                EventHistoryComposablesKt.EventHistoryItem(this.event, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
