/*
 * Wraps LifeStageInfoResultData with success flag and status code, overriding BaseResponse
 * members.
 */
package com.syletro.core.model

data class LifeStageInfoResponse(
        val resultData: LifeStageInfoResultData,
        override val isSuccess: Boolean,
        override val statusCode: Int
) : BaseResponse()
