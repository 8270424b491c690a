/*
 * Pairs a list of FollowOrganizerItem entries with a separate total count.
 */
package com.syletro.android.accupass.data

data class FollowOrganizer(
    val items: List<FollowOrganizerItem>,
    val total: Int
)
