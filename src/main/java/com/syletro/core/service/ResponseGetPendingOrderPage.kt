/*
 * Groups pending orders into three non-null lists, for payment, unfinished registration and
 * verification, alongside the BaseResponse status fields.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.PendingOrderData
import com.syletro.core.model.PendingVerifiedOrderData

/**
 * The verification list holds PendingVerifiedOrderData while the other two share PendingOrderData,
 * and no paging flag is carried.
 */
data class ResponseGetPendingOrderPage(
    val pendingPaymentOrderList: List<PendingOrderData>,
    val registrationUnfinishedOrderList: List<PendingOrderData>,
    val pendingVerifiedOrderList: List<PendingVerifiedOrderData>,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
