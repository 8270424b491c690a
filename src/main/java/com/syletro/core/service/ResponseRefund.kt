/*
 * Holds a refund-eligibility reply: a can-refund flag, a nullable error reason, nullable organizer
 * refund details, payment state and a day count.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class ResponseRefund (

	val isCanRefundTheTicket : Boolean,
	val ticketRefundErrorReason : String?,
	val organizerInitiatedRefundInfo : OrganizerInitiatedRefundInfoModel?,
	val isPaid : Boolean,
	val refundDays : Int,

    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
