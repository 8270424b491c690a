package com.syletro.profile.titlesearch

import androidx.lifecycle.viewModelScope
import coroutinecore.Builders
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class QueryChangeLambda(val viewModel: SearchUserTagVM, continuation: Continuation<Any?>?) :
    SuspendLambda(2, continuation), Function2<String, Continuation<*>, Any?> {
    var query: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val query = this.query as String
        // Only queries longer than one character after trimming start a search ("a " is skipped,
        // "ab" is not), but the untrimmed query is sent.
        if (query.trim().length > 1) {
            val category = viewModel.category
            // The search is launched in viewModelScope, so it is tied to the view model rather
            // than to this collector call.
            Builders.launch(
                viewModel.viewModelScope,
                null,
                null,
                TagSearchLambda(viewModel, category, query, null),
                3
            )
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each emitted value becomes the query of a new instance.
        return QueryChangeLambda(viewModel, completion as Continuation<Any?>).apply { query = value }
    }

    override fun invoke(p1: String, p2: Continuation<*>): Any? {
        return (create(p1, p2) as QueryChangeLambda).invokeSuspend(Result.success(Unit))
    }
}
