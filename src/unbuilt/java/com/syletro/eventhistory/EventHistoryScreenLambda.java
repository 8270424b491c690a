/*
 * Restart callback that runs one of four placeholder or dialog composables again with the captured
 * modifier. On each invoke the stored changed flags get the low bit set and pass through
 * updateChangedFlags. They then go, with the composer, to the composable chosen by kind; the
 * second argument is not read.
 */
package com.syletro.eventhistory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.syletro.eventmap.maps.EventMapScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventHistoryScreenLambda implements Function2 {
   // Selects which composable this instance restarts.
   public final int kind;
   public final Modifier modifier;
   public final int changed;

   /**
    * The parameters come in the order modifier, changed flags, kind.
    */
   public EventHistoryScreenLambda(Modifier modifier, int changed, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      switch (this.kind) {
         case 0: {
            // ORing 1 into the stored flags sets the low bit. For example, changed 6 becomes 7
            // before updateChangedFlags.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            EventHistoryComposablesKt.AnimationPlaceholder(this.modifier, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         // Kinds 1 and 2 and the default case call composables from EventMapScreensKt, not from
         // this package.
         case 1: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            EventMapScreensKt.LocatingDialog(this.modifier, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            EventMapScreensKt.EmptyEventPlaceholder(this.modifier, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
         // Any kind other than 0, 1 or 2, including negative values, restarts
         // LottieEmptyAnimation.
         default: {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            EventMapScreensKt.LottieEmptyAnimation(this.modifier, composer, updateChangedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
