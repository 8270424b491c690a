package com.syletro.profile.titlesearch

import androidx.compose.ui.focus.FocusRequester
import coroutinecore.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class FocusRequestLambda(val focusRequester: FocusRequester, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<*>, Any?> {
    /**
     * getOrThrow rethrows a failure delivered on resume before focus is requested.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        focusRequester.requestFocus()
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FocusRequestLambda(focusRequester, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        // Each call creates a fresh instance and runs it at once; requestFocus never suspends.
        return (create(p1, p2) as FocusRequestLambda).invokeSuspend(Result.success(Unit))
    }
}
