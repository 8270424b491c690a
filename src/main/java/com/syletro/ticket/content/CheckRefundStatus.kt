/*
 * Checks whether one ticket can be refunded and turns the answer into a post on exactly one of the
 * view model's live values, chosen by error text or refund type. startRefundCheck is the entry
 * point: it posts networkUnavailable when offline and otherwise launches checkRefundStatus in
 * viewModelScope, which calls checkRefund and then sorts the result.
 */
package com.syletro.ticket.content

import com.syletro.core.model.RefundType
import com.syletro.core.model.Resource
import androidx.lifecycle.viewModelScope
import app.ui.util.ContextUtils
import kotlinx.coroutines.launch

internal suspend fun TicketActivityVM.checkRefundStatus(
    ticketId: String,
    eventId: String,
) {
    // Set to true before the suspend call and back to false right after it, so observers see it
    // true only while checkRefund runs.
    this.navigationEvent.postValue(true)
    val result = this.userRepository.checkRefund(ticketId)
    this.navigationEvent.postValue(false)
    when (result) {
        is Resource.Error -> {
            // Error text picks the target: "LOGOUT_USER" goes to refundDialogMessage,
            // "TICKET_NOT_FOUND" to loadingState, and any other text, null included, to
            // refundDialogState.
            if (result.errorMsg == "LOGOUT_USER") {
                this.refundDialogMessage.postValue(true)
            } else {
                if (result.errorMsg == "TICKET_NOT_FOUND") {
                    this.loadingState.postValue(true)
                } else {
                    this.refundDialogState.postValue(true)
                }
            }
        }

        is Resource.Loading, is Resource.ErrorOther<*, *> -> Unit
        is Resource.Success -> {
            // Branches are tested top to bottom, so isRefundable wins over refundType: a
            // refundable ticket whose type is NonRefundable still posts refundStatus.
            when {
                result.data!!.isRefundable -> {
                    this.refundStatus.postValue(eventId to ticketId)
                }

                result.data!!.refundType == RefundType.OrganizerInitiatedRefund -> {
                    this.orderStatus.postValue(result.data!!.contactMethod)
                }

                result.data!!.refundType == RefundType.PaidTicket -> {
                    this.eventDetail.postValue(RefundType.PaidTicket to result.data!!.refundDays)
                }

                result.data!!.refundType == RefundType.NonRefundable -> {
                    this.errorMessage.postValue(true)
                }

                else -> {
                    // Any refund type not matched above is forwarded unchanged to refundSuccess.
                    this.refundSuccess.postValue(result.data!!.refundType)
                }
            }
        }
    }
}

/**
 * Starts the refund check of one ticket of the order. Without a network only networkUnavailable
 * is posted.
 */
fun TicketActivityVM.startRefundCheck(ticketId: String, orderId: String) {
    // The network check is the only precondition, and nothing is launched when it fails.
    if (!ContextUtils.isNetworkAvailable(getApplication())) {
        networkUnavailable.postValue(true)
    } else {
        viewModelScope.launch { checkRefundStatus(ticketId, orderId) }
    }
}
