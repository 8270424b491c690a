/*
 * Maps the four event place kinds to their lowercase string values.
 */
package com.syletro.organizer.orgpage

enum class EventPlaceType(val type: String) {

    Online("online"), Offline("offline"), Both("both"), Pending("pending");

    companion object
}
