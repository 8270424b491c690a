/*
 * Zero-argument callback that calls the captured TwoValueClickAction's no-argument invoke and then
 * returns Unit.
 */
package com.syletro.eventmap.maps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateUpAction implements Function0 {
   public final int kind;
   public final com.syletro.common.TwoValueClickAction navigateUp;

   /**
    * The arguments come in the order action, then kind.
    */
   public NavigateUpAction(com.syletro.common.TwoValueClickAction navigateUp, int i) {
      this.kind = i;
      this.navigateUp = navigateUp;
   }

   @Override
   public final Object invoke() {
      // Both branches make the same call, so the kind value does not change what happens.
      switch (this.kind) {
         case 0:
            this.navigateUp.invoke();
            return Unit.INSTANCE;
         default:
            this.navigateUp.invoke();
            return Unit.INSTANCE;
      }
   }
}
