/*
 * Sends a follow or unfollow request for an organizer, records the click as a tracking action,
 * then refreshes the follow UI on the main thread. It must run in a coroutine. organizerFollow is
 * read for both the request and the TargetType, so it must already hold the intended state.
 */
package com.syletro.android.accupass.page.event

import com.syletro.android.accupass.service.AccuAPIService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EventActivity.postFollowOrganizer(organizerID: String) {
    AccuAPIService.followOrganizer(organizerID, organizerFollow)
    //  埋點: 追蹤單位
    val actionMap = HashMap<String, Any>()
    actionMap["Page"] = "EventPage"
    actionMap["Block"] = "OrgSection"
    actionMap["Component"] = "Button"
    actionMap["Action"] = "Click"
    actionMap["TargetType"] = if(organizerFollow) "FollowOrg" else "CancelFollowOrg"
    actionMap["OrganizerIdNumber"] = organizerID
    AccuAPIService.postActions(false, actionMap)

    // The UI refresh is switched to the main thread only after both service calls have been made.
    withContext(Dispatchers.Main) {
        this@postFollowOrganizer.followOrganizerSwipe()

    }
}
