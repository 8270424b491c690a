/*
 * Carries a list of wall events and a flag saying whether more exist.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.WallEventData

data class ResponseGetFollowWallEventList(
        val DataList: List<WallEventData>,
        val HasMore: Boolean
)
