package com.syletro.buyticket

import com.syletro.core.model.OrganizerInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.followOrgRefreshBlock(viewModel: BuyTicketActivityVM, organizerInfo: OrganizerInformation) {
    // Launch the ResourceEffect block asynchronously
    val resourceEffectJob = async { FollowOrganizerSuspendLambda(viewModel, organizerInfo)(this) }

    // Launch the followOrgTrackingBlock asynchronously
    val trackingJob = async { followOrgTrackingBlock(viewModel, organizerInfo) }

    // Both jobs are awaited first, so the follow state is posted only after both finish; a failure
    // in either rethrows here and skips the post.
    resourceEffectJob.await()
    trackingJob.await()

    // Post the follow status to LiveData
    viewModel.followLiveData.postValue(organizerInfo.isFollow)
}
