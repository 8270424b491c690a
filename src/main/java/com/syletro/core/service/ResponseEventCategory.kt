/*
 * Holds a list of event categories with the BaseResponse success flag and status code.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.EventCategory

/**
 * With no arguments, the defaults give an empty, unsuccessful result with status code 0.
 */
data class ResponseEventCategory(
    val dataList: List<EventCategory> = emptyList(),

    override val isSuccess: Boolean = false,
    override val statusCode: Int = 0,
) : BaseResponse()
