/*
 * Pairs a list of event items with an integer total count.
 */
package com.syletro.core.model

data class RegistEvent(
        val items: List<RegistEventItem>,
        val total: Int
)
