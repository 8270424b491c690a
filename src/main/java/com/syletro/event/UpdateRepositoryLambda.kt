/*
 * Passes the order ID number and event ID to eventRepository.update.
 */
package com.syletro.event

internal suspend fun EventVM.updateRepositoryLambda(orderIdNumber :String, eventId: String) {
    eventRepository.update(orderIdNumber, eventId)
}
