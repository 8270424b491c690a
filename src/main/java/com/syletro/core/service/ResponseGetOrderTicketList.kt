/*
 * Pairs a list of ticket entries with their event, the organizer contact, a total count and a
 * hasMore flag, plus the BaseResponse status fields.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.MainTicketData
import com.syletro.core.model.OrgContact
import com.syletro.core.model.TicketEventData

/**
 * Every property here is non-null.
 */
data class ResponseGetOrderTicketList(
    val eventData: TicketEventData,
    val dataList: List<MainTicketData>,
    val hasMore: Boolean,
    val totalCount:Int,
    val organizer: OrgContact,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
