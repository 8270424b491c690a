package com.syletro.event

/**
 * A filter that stands for several keys under one label, such as an event held both online and
 * offline.
 */
data class ValueKeysPair(
    val value: String,
    val keys: List<String>
) : EventBase()
