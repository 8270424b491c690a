/*
 * Passes organizer lookups, event listing, following and contact mail straight to the shared
 * AccuAPIService object, keeping no state of its own.
 */
package com.syletro.android.accupass.page.org

import com.syletro.android.accupass.data.OrganizerInformation
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.ResponseGetOrganizerEvents

class OrganizerRepository {

    /**
     * Refers to a single object rather than creating a new instance, so every repository shares
     * it.
     */
    private val apiService = AccuAPIService

    fun getOrganizerInformation(organizerId: String): OrganizerInformation {
        return apiService.getOrganizerInformation(organizerId)
    }

    fun getOrganizerEvents(
        organizerId: String,
        publishCompareID: String?,
        expiredCompareID: String?
    ): ResponseGetOrganizerEvents {
        // A null compare ID is sent as an empty string, so a call with (null, "42") reaches the
        // service as ("", "42").
        return apiService.getOrganizerEvents(organizerId, publishCompareID?.toString() ?: "", expiredCompareID?.toString() ?: "")
    }

    fun followOrganizer(organizerID: String, isFollow: Boolean) {
        apiService.followOrganizer(organizerID, isFollow)
    }

    fun postSendMailToOrganizer(
        oId: String,
        eventID: String,
        name: String,
        email: String,
        phone: String,
        content: String
    ): Boolean {
        return apiService.postSendMailToOrganizer(oId, eventID, name, email, phone, content)
    }

}
