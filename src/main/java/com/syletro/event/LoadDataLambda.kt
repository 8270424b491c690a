/*
 * Async body returning userRepository.fetchResource(key) untyped; FetchResourceLambda awaits it
 * and matches it against Resource types.
 */
package com.syletro.event

import kotlinx.coroutines.CoroutineScope

class LoadDataLambda(private val viewModel: EventVM, private val key: String) :
    suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any {
        return viewModel.userRepository.fetchResource(key)
    }
}
