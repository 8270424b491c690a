/*
 * Pairs an organizer ID string with an IsFollow Boolean, so values compare by content.
 */
package com.syletro.android.accupass.service

data class FollowOrganizerRequest(val OrganizerID: String, val IsFollow: Boolean)
