/*
 * Restart callback that runs EventHistoryList again with the captured event list and click
 * callback. On each invoke the stored changed flags are refreshed and passed along with the
 * composer, and the second argument is not read.
 */
package com.syletro.eventhistory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EventHistoryListLambda implements Function2 {
   public final int kind;
   public final List events;
   public final Function1 onEventClick;
   public final int changed;

   /**
    * The parameters come in the order changed, kind, list, callback, which differs from the field
    * order. Callers must keep to this order.
    */
   public EventHistoryListLambda(int changed, int kind, List list, Function1 onEventClick) {
      this.kind = kind;
      this.events = list;
      this.onEventClick = onEventClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      switch (this.kind) {
         case 0: {
            // ORing in 1 sets the low bit before updateChangedFlags. For example, changed 4
            // becomes 5.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            EventHistoryComposablesKt.EventHistoryList(this.events, this.onEventClick, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         // Every kind value, including 0, reaches the same EventHistoryList call with the same
         // arguments.
         default: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            EventHistoryComposablesKt.EventHistoryList(this.events, this.onEventClick, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
