/*
 * Holds published and expired organizer event lists, either of which may be null, each with its
 * own more-items flag.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.OrgEventData

data class ResponseGetOrganizerEvents(val publishEvents: List<OrgEventData>?, val expiredEvents: List<OrgEventData>?, val hasMoreForPublish: Boolean, val hasMoreForExpired: Boolean)
