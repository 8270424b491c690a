/*
 * Pairs a city key with a channel list; every field has a default, so a no-argument instance means
 * Taipei, no channels, failure and code 0.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.Channel

data class ResponseUserChannel (
    val cityKey : String = "Taipei",
    val channelList : List<Channel> = emptyList(),
    override val isSuccess: Boolean = false,
    override val statusCode: Int = 0
) : BaseResponse()
