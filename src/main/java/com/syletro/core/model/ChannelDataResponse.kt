/*
 * Carries the channel list, overriding BaseResponse's success flag and status code.
 */
package com.syletro.core.model

data class ChannelDataResponse(
    val channelList: List<Channel>,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
