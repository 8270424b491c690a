package com.syletro.event

/**
 * Equality and hashing use only value.
 */
data class PostponedFilter(
    val value : String
) : EventBase() {
    // String form uses the short type name
    override fun toString() = "Postponed(value=$value)"
}
