/*
 * Builds two ComposableLambda objects once at class load, each wrapping one shared
 * ComposeSkipLambda instance under its own fixed key with tracking off.
 */
package com.syletro.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(260332414, false, ComposeSkipLambda.primaryInstance);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1617866687, false, ComposeSkipLambda.secondaryInstance);
}
