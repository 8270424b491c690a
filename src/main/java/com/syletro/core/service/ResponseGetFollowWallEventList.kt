/*
 * Wraps one list of wall events with a hasMore flag and the status fields that BaseResponse
 * declares.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.WallEventData

data class ResponseGetFollowWallEventList(
    val dataList: List<WallEventData>,
    val hasMore: Boolean,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
