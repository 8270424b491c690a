/*
 * Runs as a coroutine body that takes the scope and returns whatever fetchResource returns. The id
 * and isFollow values are read when invoke runs, not when the object is built.
 */
package com.syletro.buyticket

import com.syletro.core.model.OrganizerInformation
import kotlinx.coroutines.CoroutineScope
import app.organizer.FollowParams

// Sends the organizer's current follow state to the account repository.
class FollowOrganizerSuspendLambda(
    val viewModel: BuyTicketActivityVM,
    val organizerInfo: OrganizerInformation
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val followParams = FollowParams(organizerInfo.id, organizerInfo.isFollow)
        return viewModel.accountRepository.fetchResource(followParams)
    }
}
