/*
 * Pairs a profile payload with BaseResponse's success flag and status code.
 */
package com.syletro.core.model

data class AboutMeResponse(
    val resultData: AboutMeRequest,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
