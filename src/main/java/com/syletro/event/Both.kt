/*
 * Event that carries a string value together with a list of keys.
 */
package com.syletro.event

data class Both(
    val value: String,
    val keys: List<String>,
) : EventBase()
