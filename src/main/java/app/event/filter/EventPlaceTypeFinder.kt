/*
 * Maps a type string to its EventPlaceType, or Online when none matches.
 */
package app.event.filter

import com.syletro.common.EventPlaceType

object EventPlaceTypeFinder {
    fun findEventPlaceType(type: String): EventPlaceType {
        return EventPlaceType.values().find { it.type == type } ?: EventPlaceType.Online
    }
}
