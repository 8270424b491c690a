/*
 * Wraps favorite events with a total count, overriding BaseResponse's success flag and status
 * code.
 */
package com.syletro.core.model

data class FavoriteEventResponse(
    val dataList: List<FavoriteEvent>,
    val totalCount: Int,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
