/*
 * Fetches one event's details by id through a direct, blocking call on the shared API service
 * object.
 */
package com.syletro.android.accupass.page.event

import com.syletro.android.accupass.data.EventInfo
import com.syletro.android.accupass.service.AccuAPIService

class EventRepository {
    private val apiService = AccuAPIService

    fun getEventInfo(id: String): EventInfo {
        return apiService.old_eventinformation(id)
    }
}
