package com.syletro.profile.titlesearch

import coroutinecore.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.d0_2

class DebounceSearchLambda(val viewModel: SearchUserTagVM, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<*>, Any?> {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                result.getOrThrow()
                // viewModel.query goes through j with 500L, and every value it yields reaches a
                // QueryChangeLambda.
                val debouncedQuery = d0_2.j(viewModel.query, 500L)
                val flowCollector = QueryChangeLambda(viewModel, null)

                // label is set before the call, so a resume after suspension takes branch 1 rather
                // than collecting again.
                label = 1
                if (d0_2.i(debouncedQuery, flowCollector, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
                Unit
            }
            // Resumed once collection ends; a failure delivered here is rethrown.
            1 -> {
                result.getOrThrow()
                Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DebounceSearchLambda(viewModel, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as DebounceSearchLambda).invokeSuspend(Result.success(Unit))
    }
}
