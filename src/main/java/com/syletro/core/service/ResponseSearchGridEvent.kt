/*
 * Holds one batch of grid-event search results, with a view-type code and a flag saying whether
 * more results remain.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.GridEventData

data class ResponseSearchGridEvent (
    val tagViewType : Int,
    val dataList: List<GridEventData>,
    val hasMore: Boolean,
    override val isSuccess: Boolean, override val statusCode: Int
    ):BaseResponse()
