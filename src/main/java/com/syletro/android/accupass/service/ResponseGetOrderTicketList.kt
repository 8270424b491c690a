/*
 * Carries one page of tickets for one event, with the event's details, a more-items flag and a
 * total count.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.MainTicketData
import com.syletro.android.accupass.data.TicketEventData

data class ResponseGetOrderTicketList(
        val EventData: TicketEventData,
        val DataList: List<MainTicketData>,
        val HasMore: Boolean,
        val TotalCount: Int
)
