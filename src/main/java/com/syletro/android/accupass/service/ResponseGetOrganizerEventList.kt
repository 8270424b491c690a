/*
 * Holds a list of organizer channel events and a more-items flag.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.ChannelEventData

data class ResponseGetOrganizerEventList(val DataList: List<ChannelEventData>, val HasMore: Boolean)
