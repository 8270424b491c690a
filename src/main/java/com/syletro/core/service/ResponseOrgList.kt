/*
 * Holds a list of GridOrganizerData with a hasMore flag, plus the isSuccess and statusCode that
 * BaseResponse declares.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.GridOrganizerData

data class ResponseOrgList(
    val dataList: List<GridOrganizerData>,
    val hasMore: Boolean,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
