/*
 * Holds one organizer ID plus separate compare IDs for published and expired events.
 */
package com.syletro.core.service

data class RequestGetOrganizerEvents(
    val orgIdNumber: String,
    val publishEventCompareID: String,
    val expiredEventCompareID: String
)
