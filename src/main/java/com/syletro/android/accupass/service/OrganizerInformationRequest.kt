/*
 * Request payload carrying one organizer ID string.
 */
package com.syletro.android.accupass.service

data class OrganizerInformationRequest (val OrganizerID:String)
