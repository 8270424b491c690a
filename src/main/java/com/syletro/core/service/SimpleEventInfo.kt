/*
 * Summarizes an event by ID, name, summary, ticket name and a time-zone value.
 */
package com.syletro.core.service

data class SimpleEventInfo(
    val idNumber: String,
    val name: String,
    val summary: String,
    val ticketName: String,
    val timeZone: Double,
)
