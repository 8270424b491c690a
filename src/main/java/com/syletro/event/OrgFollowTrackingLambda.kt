package com.syletro.event

suspend fun EventVM.orgFollowTrackingLambda(organizerId: String, isFollow: Boolean) {
    // Create a Map to hold the key-value pairs
    val map = HashMap<String, Any?>()

    // Populate the Map with the provided data
    map["Page"] = "EventPage"
    map["Block"] = "OrgSection"
    map["Component"] = "Button"
    map["Action"] = "Click"
    // One click event covers both follow and unfollow, told apart only by TargetType.
    map["TargetType"] = if (isFollow) "FollowOrg" else "CancelFollowOrg"
    // The organizer ID is sent as given.
    map["OrganizerIdNumber"] = organizerId
    // Send the tracking event through the repository
    eventRepository.runCacheTask(false, map)
}
