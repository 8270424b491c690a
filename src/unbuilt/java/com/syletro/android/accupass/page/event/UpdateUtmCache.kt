/*
 * Forwards an event's UTM data to the API service under the "Event" type.
 */
package com.syletro.android.accupass.page.event

import com.syletro.android.accupass.service.AccuAPIService

fun EventActivity.updateUtmCache(eventId: String, utmData: String) {
    AccuAPIService.updateUTMCache(eventId, "Event", utmData)
}
