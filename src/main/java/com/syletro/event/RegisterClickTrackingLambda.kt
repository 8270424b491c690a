/*
 * Sends an EventPage RegisterNow button-click tracking map, keyed by event ID, through
 * runCacheTask.
 */
package com.syletro.event

internal suspend fun EventVM.registerClickTrackingLambda(id: String){
    val map = HashMap<String, Any?>()

    map["Page"] = "EventPage"
    map["Block"] = "RegisterNow"
    map["Component"] = "Button"
    map["Action"] = "Click"
    map["EventIdNumber"] = id

    eventRepository.runCacheTask(false, map)
}
