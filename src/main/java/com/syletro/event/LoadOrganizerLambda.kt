package com.syletro.event

import kotlinx.coroutines.CoroutineScope

/**
 * Async body that returns the result of orderRepository.fetchResource().
 */
class LoadOrganizerLambda(private val viewModel: EventVM) :
    suspend (CoroutineScope) -> Any {
    override suspend fun invoke(p1: CoroutineScope): Any {
        return viewModel.orderRepository.fetchResource()
    }
}
