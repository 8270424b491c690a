/*
 * Immutable record linking an order ID and organizer ID to event data.
 */
package com.syletro.core.model

data class PendingVerifiedOrderData(
    val orderID: String,
    val organizerID: String,
    val eventData: EventSimpleData,
)
