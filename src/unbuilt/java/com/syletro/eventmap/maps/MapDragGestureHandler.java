/*
 * Drag callback that handles each pointer movement it receives. It consumes the change and
 * launches a coroutine running DragSnapLambda with the drag offset and the captured animation,
 * density, scroll callback, limits and offset state. The work happens in the coroutine; invoke
 * returns Unit at once.
 */
package com.syletro.eventmap.maps;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Density;

import coroutine.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapDragGestureHandler implements Function2 {
   public final CoroutineScope scope;
   public final Animatable snapAnimatable;
   public final Density density;
   public final Function1 scrollToEvent;
   public final float maxDragDistance;
   public final float itemWidth;
   public final MutableState dragOffset;

   public MapDragGestureHandler(CoroutineScope viewModelScope, Animatable snapAnimatable, Density density, Function1 scrollToEvent, float maxDragDistance, float itemWidth, MutableState dragOffset) {
      this.scope = viewModelScope;
      this.snapAnimatable = snapAnimatable;
      this.density = density;
      this.scrollToEvent = scrollToEvent;
      this.maxDragDistance = maxDragDistance;
      this.itemWidth = itemWidth;
      this.dragOffset = dragOffset;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      PointerInputChange change = (PointerInputChange)p1;
      Offset offset = (Offset)p2;
      // Consuming first marks the change as handled before the coroutine starts, so later pointer
      // handlers see it as consumed.
      change.consume();
      // Each call makes a new DragSnapLambda and launches it. Nothing here cancels a coroutine
      // started by an earlier call.
      DragSnapLambda dragSnap = new DragSnapLambda(this.snapAnimatable, offset, this.density, this.scrollToEvent, this.maxDragDistance, this.itemWidth, this.dragOffset, null);
      CoroutineLauncher.launch(this.scope, null, null, dragSnap, 3);
      return Unit.INSTANCE;
   }
}
