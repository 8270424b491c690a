/*
 * Holds two shared ComposableLambda values, made once when the class loads: one around the spacer
 * singleton and one around the empty singleton, both with tracking off.
 */
package com.syletro.eventhistory;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EventHistoryLambdas {
   public static final ComposableLambda spacerLambda = ComposableLambdaKt.composableLambdaInstance(-845526369, false, EventHistorySpacerLambda.INSTANCE);
   public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1779522349, false, EventHistoryEmptyLambda.INSTANCE);
}
