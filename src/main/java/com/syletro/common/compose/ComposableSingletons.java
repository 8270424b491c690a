package com.syletro.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ComposableSingletons {
    /**
     * Created once and shared, so each dialog call reuses the same content lambda instead of
     * building one per composition. The two contents are composable objects, not Function2s, so
     * each is called through a lambda.
     */
    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(2130974920, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> { LoadingIndicator.INSTANCE.invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambda dialogPropertiesContent = ComposableLambdaKt.composableLambdaInstance(-1905455127, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> { LoadingDialogContent.INSTANCE.invoke(composer, changed); return Unit.INSTANCE; });
}
