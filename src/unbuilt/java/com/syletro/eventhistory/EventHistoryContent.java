/*
 * Composable content for the event history activity, built in two layers. An instance whose kind
 * is not 0 wraps AppTheme around a remembered composable lambda that holds a kind-0 instance for
 * the same activity. The kind-0 instance calls the activity's ScreenContent with its view model
 * and two click callbacks. Both layers skip when the composer is skipping and the changed flags
 * masked with 11 equal 2.
 */
package com.syletro.eventhistory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventHistoryContent implements Function2 {
   // 0 renders the screen, any other value wraps it in the app theme.
   public final int kind;
   public final EventHistoryActivity activity;

   public EventHistoryContent(EventHistoryActivity eventHistoryActivity, int i) {
      this.kind = i;
      this.activity = eventHistoryActivity;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)p1;
            // For changed 2, 2 & 11 is 2, so a skipping composer jumps past the content. Changed 3
            // gives 3, so the content is always drawn.
            if ((((Number)p2).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               EventHistoryActivity activity = this.activity;
               // The view model is read from the activity's viewModel holder and cast to
               // EventHistoryVM. A fresh ClickAction and EventClickAction are made each time this
               // branch runs.
               activity.ScreenContent((EventHistoryVM)activity.viewModel.getValue(), new com.syletro.common.ClickAction(activity, 17), new EventClickAction(activity, 0), composer, 4104);
            }
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)p1;
            if ((((Number)p2).intValue() & 11) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The inner instance is built with kind 0, so the theme's content renders the
               // screen rather than wrapping the theme a second time.
               AppThemeKt.AppTheme(ComposableLambdaKt.rememberComposableLambda(238145574, true, new EventHistoryContent(this.activity, 0), composer, 54), composer, 6);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
