package ticket

/**
 * Carries the order id, event id and contact flag for TicketDetailLoader.
 */
data class TicketQueryParams(val orderId: String, val eventId: String, val isNeedOrgContact: Boolean) {
    override fun toString(): String =
        "Parameters(orderId=$orderId, eventId=$eventId, isNeedOrgContact=$isNeedOrgContact)"
}
