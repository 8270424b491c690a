package com.syletro.common.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Created once and shared, so each dialog call reuses the same content lambda instead of
     * building one per composition.
     */
    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(2130974920, false, LoadingIndicator.INSTANCE);
    public static final ComposableLambda dialogPropertiesContent = ComposableLambdaKt.composableLambdaInstance(-1905455127, false, LoadingDialogContent.INSTANCE);
}
