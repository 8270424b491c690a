/*
 * Groups two Int unread counts with a TicketBadge value.
 */
package com.syletro.android.accupass.data

data class UserBadge(
    val NoticePageTotalUnreadCount: Int,
    val NoticeUnreadCount: Int,
    val TicketBadge: TicketBadge
)
