/*
 * Enum of replay video preparation states, parsed from response strings by getStatus.
 */
package com.syletro.core.model

import java.util.Locale

enum class OnlineRoomVideoPreparationStatus(val value: String) {
    Uploading("uploading"),
    Converting("converting"),
    Completed("completed"),
    Other("other"),
    None("none");

    companion object {
        fun getStatus(source: String?): OnlineRoomVideoPreparationStatus {
            values().forEach {
                // Input is lowercased with Locale.ROOT, so "COMPLETED" gives Completed on any
                // device locale; null or unknown text returns None.
                if (it.value == source?.lowercase(Locale.ROOT)) {
                    return it
                }
            }
            return None
        }
    }
}
