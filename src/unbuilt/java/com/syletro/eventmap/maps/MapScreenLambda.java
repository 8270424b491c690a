/*
 * Restart callback for EventPreviewCard. It keeps every argument the card was called with and,
 * when invoked with a composer, calls the card again with those same values. The stored changed
 * flags get the low bit set and pass through updateChangedFlags first; the second invoke argument
 * is not read.
 */
package com.syletro.eventmap.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import mapui.EventPreviewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapScreenLambda implements Function2 {
   public final float fraction;
   public final Modifier modifier;
   public final EventPreviewState previewState;
   public final boolean visible;
   public final String title;
   public final com.syletro.common.TwoValueClickAction onNavigate;
   public final MapVMRefreshAction onRefresh;
   public final int changed;

   public MapScreenLambda(float fraction, Modifier modifier, EventPreviewState previewState, boolean visible, String title, com.syletro.common.TwoValueClickAction onNavigate, MapVMRefreshAction onRefresh, int changed) {
      this.fraction = fraction;
      this.modifier = modifier;
      this.previewState = previewState;
      this.visible = visible;
      this.title = title;
      this.onNavigate = onNavigate;
      this.onRefresh = onRefresh;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      // For example, changed 0 reaches updateChangedFlags as 1.
      int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      EventMapScreensKt.EventPreviewCard(this.fraction, this.modifier, this.previewState, this.visible, this.title, this.onNavigate, this.onRefresh, composer, updateChangedFlags);
      return Unit.INSTANCE;
   }
}
