package com.syletro.event

/**
 * Equality and hashing use only value and key.
 */
data class OfflineFilter(
    val value : String,
    val key: String
) : EventBase() {
    // String form uses the short type name
    override fun toString() = "Offline(value=$value, key=$key)"
}
