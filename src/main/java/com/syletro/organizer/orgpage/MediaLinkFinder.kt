/*
 * Returns the first MediaLinkEnum entry whose value equals the string, else None.
 */
package com.syletro.organizer.orgpage

object MediaLinkFinder {
    fun fromValue(value: String): MediaLinkEnum {
        for (enum in MediaLinkEnum.entries) {
            if (enum.value == value) {
                return enum
            }
        }
        return MediaLinkEnum.None
    }
}
