/*
 * Pairs one SampleUserInfo with BaseResponse's success flag and status code; resultData is a var,
 * so it can be reassigned.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class ResponseGetUserSimpleData(
    var resultData: SampleUserInfo,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
