package com.syletro.eventhistory;

import androidx.compose.material.ModalBottomSheetState;

import com.syletro.eventmap.maps.HideBottomSheetLambda;
import com.syletro.eventmap.maps.ShowBottomSheetLambda;
import com.syletro.profile.ProfileSheetLambda;
import com.syletro.profile.aboutme.AboutMeEditorSheetLambda;
import com.syletro.profile.aboutme.AboutMeSheetLambda;
import com.syletro.profile.aboutme.ShowSheetOnCreateLambda;
import com.syletro.profile.career.CareerSheetLambda;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback that starts one bottom-sheet coroutine in the given scope; kind picks which
 * sheet.
 */
public final class SheetLaunchAction implements Function0 {
   // Selects which sheet coroutine this instance launches.
   public final int kind;
   public final CoroutineScope scope;
   public final ModalBottomSheetState sheetState;

   public SheetLaunchAction(CoroutineScope coroutineScope, ModalBottomSheetState sheetState, int i) {
      this.kind = i;
      this.scope = coroutineScope;
      this.sheetState = sheetState;
   }

   /**
    * Returns at once; the sheet change happens later inside the launched coroutine.
    */
   @Override
   public final Object invoke() {
      CoroutineScope scope = this.scope;
      ModalBottomSheetState sheetState = this.sheetState;
      // Any kind outside 0 to 6 falls through to the career sheet, so each new kind needs its own
      // case.
      switch (this.kind) {
         case 0:
            // Mask 3 flags the two null arguments as unset, so the launcher's defaults apply.
            CoroutineLauncher.launch(scope, null, null, new EventHistorySheetLambda(sheetState, null), 3);
            return Unit.INSTANCE;
         case 1:
            CoroutineLauncher.launch(scope, null, null, new ShowBottomSheetLambda(sheetState, null), 3);
            return Unit.INSTANCE;
         case 2:
            CoroutineLauncher.launch(scope, null, null, new HideBottomSheetLambda(sheetState, null), 3);
            return Unit.INSTANCE;
         case 3:
            CoroutineLauncher.launch(scope, null, null, new ProfileSheetLambda(sheetState, null), 3);
            return Unit.INSTANCE;
         case 4:
            CoroutineLauncher.launch(scope, null, null, new AboutMeSheetLambda(sheetState, null), 3);
            return Unit.INSTANCE;
         case 5:
            CoroutineLauncher.launch(scope, null, null, new AboutMeEditorSheetLambda(sheetState, null), 3);
            return Unit.INSTANCE;
         case 6:
            CoroutineLauncher.launch(scope, null, null, new ShowSheetOnCreateLambda(sheetState, null), 3);
            return Unit.INSTANCE;
         default:
            CoroutineLauncher.launch(scope, null, null, new CareerSheetLambda(sheetState, null), 3);
            return Unit.INSTANCE;
      }
   }
}
