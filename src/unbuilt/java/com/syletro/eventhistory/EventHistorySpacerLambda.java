/*
 * Lazy-list item body that draws a Spacer 16 dp tall with no width set. The spacer is drawn unless
 * the changed flags show nothing changed and the composer is skipping.
 */
package com.syletro.eventhistory;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class EventHistorySpacerLambda implements Function3 {
   public static final EventHistorySpacerLambda INSTANCE = new EventHistorySpacerLambda();

   @Override
   public final Object invoke(Object $this$items, Object composerArg, Object changedArg) {
      LazyItemScope scope = (LazyItemScope)$this$items;
      Composer $composer = (Composer)composerArg;
      int $changed = ((Number)changedArg).intValue();
      // This reads (changed & 81) ^ 16. For changed 16 the test gives 0, so a skipping composer
      // skips. For changed 0 it gives 16, so the spacer is drawn.
      if (($changed & 81 ^ 16) != 0 || !$composer.getSkipping()) {
         SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), $composer, 6);
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
