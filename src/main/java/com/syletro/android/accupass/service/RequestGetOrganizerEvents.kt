/*
 * Holds OrgIdNumber plus separate PublishEventCompareID and ExpiredEventCompareID strings, all
 * required.
 */
package com.syletro.android.accupass.service

data class RequestGetOrganizerEvents(
        val OrgIdNumber: String,
        val PublishEventCompareID: String,
        val ExpiredEventCompareID: String
)
