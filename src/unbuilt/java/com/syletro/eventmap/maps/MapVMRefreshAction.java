/*
 * Zero-argument callback that updates the captured MapVM's state. It passes true in the third slot
 * and the boxed value 1 in the twelfth, with false and the number 14307 last.
 */
package com.syletro.eventmap.maps;

import com.syletro.eventmap.MapVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapVMRefreshAction implements Function0 {
   public final int kind;
   public final MapVM mapVM;

   public MapVMRefreshAction(MapVM mapVM, int i) {
      this.kind = i;
      this.mapVM = mapVM;
   }

   @Override
   public final Object invoke() {
      // Every kind value leads to the same update call.
      switch (this.kind) {
         case 0: {
            Integer integer = 1;
            MapVM.updateState(this.mapVM, null, null, true, null, null, null, null, null, null, null, null, integer, false, 14307);
            return Unit.INSTANCE;
         }
         default: {
            Integer integer = 1;
            MapVM.updateState(this.mapVM, null, null, true, null, null, null, null, null, null, null, null, integer, false, 14307);
            return Unit.INSTANCE;
         }
      }
   }
}
