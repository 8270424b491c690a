/*
 * Bundles a ticket count with its event details, ticket list and nullable OrgContact.
 */
package com.syletro.core.model

data class TicketModel(
    val ticketCount: Int,
    val eventInfo: TicketEventData,
    val ticketList:List<MainTicketData>,
    val orgContact:OrgContact?
)
