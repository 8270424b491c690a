/*
 * Holds an OrganizerID string, an integer SearchType and a CompareID string.
 */
package com.syletro.android.accupass.service

data class RequestGetOrganizerEventList(
        val OrganizerID: String,
        val SearchType: Int,
        val CompareID: String
)
