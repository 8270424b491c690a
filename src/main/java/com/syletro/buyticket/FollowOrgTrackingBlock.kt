/*
 * Builds a click-tracking record for the organizer follow button and hands it to the repository's
 * cache task.
 */
package com.syletro.buyticket

import com.syletro.core.model.OrganizerInformation

suspend fun followOrgTrackingBlock(viewModel: BuyTicketActivityVM, organizerInfo: OrganizerInformation) {
    val follow = organizerInfo.isFollow
    val id = organizerInfo.id

    val trackingData = hashMapOf<String, Any?>().apply {
        put("Page", "EflowThankYpuPage")
        put("Block", "OrgSection")
        put("Component", "Button")
        put("Action", "Click")
        // A true isFollow gives "FollowOrg" and a false one gives "CancelFollowOrg", so the record
        // names the new state.
        put("TargetType", if (follow) "FollowOrg" else "CancelFollowOrg")
        put("OrganizerIdNumber", id)
    }

    viewModel.repository.runCacheTask(false, trackingData)
}
