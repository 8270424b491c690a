/*
 * Holds a total count plus separate finished, pending and cancelled order counts.
 */
package com.syletro.android.accupass.data

data class TicketBadge(
    val Total: Int,
    val FinishOrder: Int,
    val PendingOrder: Int,
    val CancelledOrder: Int
)
