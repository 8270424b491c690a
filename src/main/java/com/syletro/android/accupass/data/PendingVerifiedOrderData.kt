/*
 * Carries only order and organizer IDs plus event data, unlike PendingOrderData.
 */
package com.syletro.android.accupass.data

data class PendingVerifiedOrderData(
	val OrderID: String,
	val OrganizerID: String,
	val EventData: EventSimpleData
)
