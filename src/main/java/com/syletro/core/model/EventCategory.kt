/*
 * Pairs a key with its label; only defaultSeleted can change after construction.
 */
package com.syletro.core.model

data class EventCategory(var defaultSeleted: Boolean, val key: String, val label: String)
