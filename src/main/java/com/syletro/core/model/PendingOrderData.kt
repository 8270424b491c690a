/*
 * Immutable record of an unfinished order: ids, continue URL, expiry text, error flag and event.
 */
package com.syletro.core.model

data class PendingOrderData(
    val orderID: String,
    val organizerID: String,
    val continueUrl: String,
    val expireDateTime: String,
    val isErrorOrder: Boolean,
    val eventData: EventSimpleData,
)
