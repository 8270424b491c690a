/*
 * Holds a list of GridEventData together with the isSuccess and statusCode fields that
 * BaseResponse declares.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.GridEventData

data class ResponseRankingEventEvent(
    val dataList: List<GridEventData>,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
