/*
 * A response with only BaseResponse's success flag and status code, and no payload.
 */
package com.syletro.core.model

data class SimpleResponse(
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
