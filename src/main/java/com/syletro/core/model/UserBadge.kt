/*
 * Badge response with the total unread notice count and a nullable ticket badge.
 */
package com.syletro.core.model

data class UserBadge(
    val noticePageTotalUnreadCount: Int, //總未讀數
    val ticketBadge: TicketBadge?, //票券 Badge
    override val isSuccess: Boolean,
    override val statusCode: Int

) : BaseResponse()
