/*
 * Zero-argument callback that starts a SheetSwipeAnimationLambda coroutine in the captured scope.
 * Each call builds a new body from the Animatable, item list, density, selection callback,
 * androidx.navigation.internal.g value and width. It launches that body and returns Unit without
 * waiting. Repeated calls launch repeated coroutines, and nothing here stops an earlier one.
 */
package com.syletro.eventmap.maps;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.unit.Density;

import coroutine.CoroutineLauncher;
import coroutines.CoroutineScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetSwipeLaunch implements Function0 {
   public final CoroutineScope scope;
   public final Animatable itemWidth;
   public final List items;
   public final Density density;
   public final Function1 onEventSelected;
   public final androidx.navigation.internal.g gestureDetector;
   public final float width;

   /**
    * The Animatable arrives as itemWidth, while the float width comes last; the two are separate
    * values.
    */
   public SheetSwipeLaunch(CoroutineScope viewModelScope, Animatable itemWidth, List items, Density density, Function1 onEventSelected, androidx.navigation.internal.g gestureDetector, float width) {
      this.scope = viewModelScope;
      this.itemWidth = itemWidth;
      this.items = items;
      this.density = density;
      this.onEventSelected = onEventSelected;
      this.gestureDetector = gestureDetector;
      this.width = width;
   }

   @Override
   public final Object invoke() {
      SheetSwipeAnimationLambda animation = new SheetSwipeAnimationLambda(this.itemWidth, this.items, this.density, this.onEventSelected, this.gestureDetector, this.width, null);
      CoroutineLauncher.launch(this.scope, null, null, animation, 3);
      return Unit.INSTANCE;
   }
}
