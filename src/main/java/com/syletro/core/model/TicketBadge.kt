/*
 * Carries four separate Int order counts; no field is computed from the others.
 */
package com.syletro.core.model

data class TicketBadge(
    val total: Int,
    val finishOrder: Int,
    val pendingOrder: Int,
    val cancelledOrder: Int
)
