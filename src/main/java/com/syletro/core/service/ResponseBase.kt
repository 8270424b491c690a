package com.syletro.core.service

import com.syletro.core.model.BaseResponse

/**
 * Both fields override BaseResponse and stay mutable.
 */
data class ResponseBase(
    override var isSuccess: Boolean,
    override var statusCode: Int
) : BaseResponse()
