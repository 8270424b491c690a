/*
 * Read-only response with a show flag, start and finish times kept as strings, text and status.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class ResponseSystemnAnouncement(
    val isShow: Boolean,
    val startTime: String,
    val finishTime: String,
    val contentText: String,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
