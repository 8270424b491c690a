/*
 * Resolves a source string to a platform constant by lowercasing it and matching each stored
 * value, returning None when nothing matches.
 */
package com.syletro.core.model

import java.util.Locale

enum class LivePlatformType(val value: String) {
    Youtube("youtube"),
    Accupass("accupass"),
    None("");

    companion object {
        fun getPlatform(source: String): LivePlatformType {
            values().forEach {
                if (it.value == source.lowercase(Locale.ROOT)) {
                    return it
                }
            }
            return None
        }
    }
}
