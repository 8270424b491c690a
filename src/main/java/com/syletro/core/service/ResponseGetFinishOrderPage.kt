/*
 * Holds one finished-order page result, pairing the order lists and paging flags with the status
 * fields that BaseResponse declares.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.FinishOrderData

/**
 * Only availableOrderList may be null, so callers need a null check for it but not for
 * pastOrderList.
 */
data class ResponseGetFinishOrderPage(
    val availableOrderList: List<FinishOrderData>?,
    val pastOrderList: List<FinishOrderData>,
    val pastOrderHasMore: Boolean,
    val isLoadMore: Boolean,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
