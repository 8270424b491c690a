/*
 * Wraps a single organizer id string as the request's only field.
 */
package com.syletro.core.service

data class OrganizerInformationRequest(
    val OrganizerID:String
)
