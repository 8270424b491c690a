/*
 * Immutable request value holding OrganizerID, an integer SearchType and CompareID.
 */
package com.syletro.core.service

data class RequestGetOrganizerEventList(

    val OrganizerID: String,

    val SearchType: Int,

    val CompareID: String
)
