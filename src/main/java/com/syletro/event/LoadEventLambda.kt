/*
 * Coroutine body that sends the key and flag, wrapped as FollowEventParams, to
 * hintRepository.fetchResource and discards the result.
 */
package com.syletro.event

import kotlinx.coroutines.CoroutineScope
import app.account.FollowEventParams

class LoadEventLambda(private val viewModel: EventVM, private val key: String,private val flag:Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
                    viewModel.hintRepository.fetchResource(FollowEventParams(key, flag))
    }
}
