/*
 * Asks the ticket API whether an event's ticket can be refunded and turns the reply into a
 * RefundEligibility or an error code. A successful reply is either refundable outright or
 * classified by its refund error reason. A failed reply is mapped from its status code, and some
 * codes also call the session manager.
 */
package app.account

import app.account2.ResourceFetcher
import app.remote2.AppRepository
import app.remote2.TicketRemote
import com.syletro.core.model.RefundType
import com.syletro.core.model.Resource

class RefundCheckUseCase(
    private val api: TicketRemote,
    private val sessionManager: AppRepository
) : ResourceFetcher<String, RefundEligibility>() {

    override suspend fun doFetch(param: String): Resource<RefundEligibility> {
        return checkRefund(param)
    }

    /**
     * 退款資格檢查
     */
    suspend fun checkRefund(eventId: String): Resource<RefundEligibility> {
        // A null response returns an empty-message error before any field is read.
        val response = api.refund(eventId)
            ?: return Resource.error(null, "")

        return if (response.isSuccess) {
            when {
                response.isCanRefundTheTicket -> {
                    Resource.success(RefundEligibility(isRefundable = true))
                }
                else -> {
                    // When the ticket is not refundable, the reason string picks the RefundType
                    // that decides which extra fields are filled.
                    val refundType = RefundType.getType(response.ticketRefundErrorReason)
                    when (refundType) {
                        RefundType.PaidTicket -> {
                            if (response.isPaid) {
                                Resource.success(
                                    RefundEligibility(
                                        isRefundable = false,
                                        refundType = refundType,
                                        refundDays = response.refundDays
                                    )
                                )
                            } else {
                                // A PaidTicket reason on an unpaid order is reported as
                                // FreeTicket, and refundDays stays 0.
                                Resource.success(
                                    RefundEligibility(isRefundable = false, refundType = RefundType.FreeTicket)
                                )
                            }
                        }
                        // Only this branch fills contactMethod, with the organizer's refund info.
                        RefundType.OrganizerInitiatedRefund -> {
                            Resource.success(
                                RefundEligibility(
                                    isRefundable = false,
                                    refundType = refundType,
                                    contactMethod = response.organizerInitiatedRefundInfo
                                )
                            )
                        }
                        else -> Resource.success(
                            RefundEligibility(isRefundable = false, refundType = refundType)
                        )
                    }
                }
            }
        } else {
            val errorCode = response.statusCode
            // Codes 103, 112 and 113 call runInBackground on the session manager before returning
            // LOGOUT_USER. 304 maps to TICKET_NOT_FOUND, and anything else maps to an empty
            // message.
            if (errorCode == 103 || errorCode == 112 || errorCode == 113) {
                sessionManager.runInBackground()
                Resource.error(null, "LOGOUT_USER")
            } else if (errorCode == 304) {
                Resource.error(null, "TICKET_NOT_FOUND")
            } else {
                Resource.error(null, "")
            }
        }
    }
}
