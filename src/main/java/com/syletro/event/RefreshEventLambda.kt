/*
 * Sends the key and flag as FollowOrganizerParams to ticketRepository.fetchResource, then launches
 * orgFollowTrackingLambda in viewModelScope rather than the given scope, so that tracking job is
 * not its child.
 */
package com.syletro.event

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.account.FollowOrganizerParams

class RefreshEventLambda(private val viewModel: EventVM,private val key: String,private val flag:Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.ticketRepository.fetchResource(FollowOrganizerParams(key, flag))
        viewModel.viewModelScope.launch { viewModel.orgFollowTrackingLambda(key, flag) }
    }

}
