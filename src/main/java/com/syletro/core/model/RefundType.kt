/*
 * Lists refund and ticket rule types, each with a numeric index, a string key and a string
 * resource id, and maps a key string back to its entry.
 */
package com.syletro.core.model

import androidx.annotation.StringRes
import com.syletro.strings.R

enum class RefundType(val index: Int, val key: String, @StringRes val value: Int) {
    /**
     * A resource id of 0, as here and for ExceededCoolingOffPeriod and NonRefundable, is never a
     * valid Android resource, so these entries have no text to resolve.
     */
    None(0, "None", 0),
    ExceededCoolingOffPeriod(1, "ExceededCoolingOffPeriod", 0),
    TicketValidated(2, "TicketValidated", R.string.refund_rule_ticketValidated),
    NonRefundable(3, "NonRefundable", 0),

    OrganizerInitiatedRefund(
        4,
        "OrganizerInitiatedRefund",
        R.string.refund_rule_organizerInitiatedRefund_title
    ),
    NonRefundableWithInOneDay(
        5,
        "NonRefundableWithInOneDay",
        R.string.refund_rule_nonRefundableWithInOneDay
    ),
    EventTerminated(6, "EventTerminated", R.string.refund_rule_eventTerminated),
    EventExpired(7, "EventExpired", R.string.refund_rule_eventExpired),

    // 订单已取消
    CancelBySystem(8, "CancelBySystem", R.string.refund_rule_ticket_cancelBySystem),
    CancelByUser(9, "CancelByUser", R.string.refund_rule_ticket_cancelByUser),
    CancelByOrganizer(
        10,
        "CancelByOrganizer",
        R.string.refund_rule_ticket_cancelByOrganizer
    ),

    RefundProcessing(11, "RefundProcessing", R.string.refund_rule_refund_processing),
    RefundPending(12, "RefundPending", R.string.refund_rule_refund_pending),
    RefundComplete(13, "RefundComplete", R.string.refund_rule_refund_complete),
    // 免票
    FreeTicket(20, "FreeTicket", R.string.refund_rule_free_ticket),

    PaidTicket(21, "PaidTicket", R.string.refund_rule_paid_ticket);

    companion object {
        /**
         * Compares key exactly and case-sensitively with each entry's key in declaration order and
         * returns the first match, so "FreeTicket" gives FreeTicket, while "freeticket" or a null
         * key matches nothing and gives null.
         */
        fun getType(key: String?): RefundType ? {
            RefundType.values().forEach {
                if(key == it.key){
                    return it
                }
            }

            return null;
        }
    }
}
