/*
 * Coroutine body that fetches the event for the key and, only when the settings repository's
 * pending list is empty, the organizer data, both as async children of the given scope, then posts
 * a successful event result to loadingLiveData.
 */
package com.syletro.event

import com.syletro.core.model.EventInfo
import com.syletro.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class FetchResourceLambda(private val viewModel: EventVM, private val key: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        var organizerDeferred :Deferred<Any>?=null
        if (viewModel.settingsRepository.pendingList.isEmpty()){
            organizerDeferred = p1.async(block = LoadOrganizerLambda(viewModel))
        }
        val eventDeferred = p1.async(block = LoadDataLambda(viewModel, key))
        // The organizer job, when it was started, must finish before the event result is handled;
        // an Error result posts nothing.
        organizerDeferred?.await()
        val eventResource = eventDeferred.await()
        when (eventResource) {
            is Resource.Error<*> -> {
            }
            is Resource.Success<*> -> {
                viewModel.loadingLiveData.postValue(eventResource.data as EventInfo?)
            }
        }
    }
}
