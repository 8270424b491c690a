/*
 * Same shape as RegistEvent: event items plus an integer total.
 */
package com.syletro.core.model

data class RegistedEvent(
        val items: List<RegistEventItem>,
        val total: Int
)
