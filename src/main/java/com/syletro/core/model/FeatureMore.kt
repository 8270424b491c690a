/*
 * Carries channel events with a hasMore flag, overriding BaseResponse's success flag and status
 * code.
 */
package com.syletro.core.model

data class FeatureMore(
    val dataList: List<ChannelEventData>,
    val hasMore: Boolean,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
