/*
 * Holds one ComposableLambda, created once at class initialization, that wraps
 * PlaceholderBoxContent.instance under a fixed key with tracking off.
 */
package com.syletro.profile.titlesearch;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda lambdaInstance = ComposableLambdaKt.composableLambdaInstance(-30146738, false, PlaceholderBoxContent.instance);
}
