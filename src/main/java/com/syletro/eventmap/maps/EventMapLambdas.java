/*
 * Holds one shared ComposableLambda, built once when the class loads, around the
 * EventMapEmptyLambda singleton with tracking turned off.
 */
package com.syletro.eventmap.maps;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EventMapLambdas {
   public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-122158878, false, EventMapEmptyLambda.INSTANCE);
}
