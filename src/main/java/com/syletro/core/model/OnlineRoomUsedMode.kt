/*
 * Enum of online room usage modes, parsed from response strings by getMode.
 */
package com.syletro.core.model

import java.util.Locale

enum class OnlineRoomUsedMode(val value: String) {
    Live("live"), Replay("replay"), Other("other"),
    None("none");

    companion object {
        fun getMode(source: String?): OnlineRoomUsedMode {
            OnlineRoomUsedMode.values().forEach {
                // Matching ignores letter case; null or unknown input returns None.
                if (it.value == source?.lowercase(Locale.ROOT)) {
                    return it
                }
            }
            return None
        }
    }
}
