/*
 * Builds a fixed analytics record for a click on the register-now button of the event page, tags
 * it with the event id, and posts it through AccuAPIService.
 */
package com.syletro.android.accupass.page.event

import com.syletro.android.accupass.service.AccuAPIService
import java.util.HashMap

class EventActionRecorder(private val eventId: String) {
    fun record() {
        val data = HashMap<String, Any>()
        data["Page"] = "EventPage"
        data["Block"] = "RegisterNow"
        data["Component"] = "Button"
        data["Action"] = "Click"
        data["EventIdNumber"] = eventId
        AccuAPIService.postActions(false, data)
    }
}
