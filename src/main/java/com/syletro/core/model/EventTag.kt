/*
 * Pairs a tag name with a uri string; data class equality compares both.
 */
package com.syletro.core.model

data class EventTag(
    val name: String,
    val uri: String
)
