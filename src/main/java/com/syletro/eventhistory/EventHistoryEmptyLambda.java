/*
 * Composable body that draws nothing. It reads the changed flags and skips to the group end only
 * when the bits kept by mask 11 equal 2 and the composer is skipping.
 */
package com.syletro.eventhistory;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventHistoryEmptyLambda implements Function2 {
   public static final EventHistoryEmptyLambda INSTANCE = new EventHistoryEmptyLambda();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      int $changed = ((Number)changedArg).intValue();
      // In Java ^ binds looser than &, so this reads (changed & 11) ^ 2. For changed 2 that is 2 ^
      // 2 = 0, so a skipping composer skips.
      if (($changed & 11 ^ 2) == 0 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
