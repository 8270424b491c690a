/*
 * Launches one bottom-sheet coroutine per call, picked by kind, in the captured scope. invoke
 * reads the scope and sheet state once, builds the body for the chosen case around that sheet
 * state, and hands it to launch. It returns Unit without waiting for the coroutine. actionSheet is
 * a void entry point to the same work. Each call starts a new coroutine, so two quick calls run
 * two bodies against the same sheet state.
 */
package com.syletro.eventhistory;

import androidx.compose.material.ModalBottomSheetState;

import com.syletro.eventmap.maps.HideBottomSheetLambda;
import com.syletro.eventmap.maps.ShowBottomSheetLambda;
import com.syletro.profile.ProfileSheetLambda;
import com.syletro.profile.aboutme.AboutMeEditorSheetLambda;
import com.syletro.profile.aboutme.AboutMeSheetLambda;
import com.syletro.profile.aboutme.ShowSheetOnCreateLambda;
import com.syletro.profile.career.CareerSheetLambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public final class SheetLaunchAction implements Function0 {
   // Selects which sheet coroutine this instance launches.
   public final int kind;
   /**
    * Every coroutine launched here belongs to this scope and follows its lifetime.
    */
   public final CoroutineScope scope;
   public final ModalBottomSheetState sheetState;

   /**
    * The arguments come in the order scope, sheet state, kind, so the kind is last.
    */
   public SheetLaunchAction(CoroutineScope coroutineScope, ModalBottomSheetState sheetState, int i) {
      this.kind = i;
      this.scope = coroutineScope;
      this.sheetState = sheetState;
   }

   /**
    * Runs invoke and drops its Unit result, for callers that need a plain void method.
    */
   public final void actionSheet() {
      invoke();
   }

   @Override
   public final Object invoke() {
      CoroutineScope scope = this.scope;
      ModalBottomSheetState sheetState = this.sheetState;
      // Cases 0 to 6 each pick one body. Any other value, such as 7 or -1, falls to the
      // CareerSheetLambda body.
      switch (this.kind) {
         case 0:
            // EmptyCoroutineContext adds nothing to the scope's own context, and
            // CoroutineStart.DEFAULT schedules the body at once. launch returns without waiting
            // for it.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetShowAction(sheetState));
            return Unit.INSTANCE;
         case 1:
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowBottomSheetLambda(sheetState));
            return Unit.INSTANCE;
         case 2:
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HideBottomSheetLambda(sheetState));
            return Unit.INSTANCE;
         case 3:
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileSheetLambda(sheetState));
            return Unit.INSTANCE;
         case 4:
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AboutMeSheetLambda(sheetState));
            return Unit.INSTANCE;
         case 5:
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AboutMeEditorSheetLambda(sheetState));
            return Unit.INSTANCE;
         case 6:
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowSheetOnCreateLambda(sheetState));
            return Unit.INSTANCE;
         default:
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CareerSheetLambda(sheetState));
            return Unit.INSTANCE;
      }
   }
}
