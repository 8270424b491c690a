/*
 * A response with an optional string payload plus BaseResponse's success flag and status code.
 */
package com.syletro.core.model

data class SimpleDataResponse(
    val data: String?,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
