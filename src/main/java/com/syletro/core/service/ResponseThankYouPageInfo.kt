/*
 * Carries one in-progress flag alongside the success flag and status code required by
 * BaseResponse.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class ResponseThankYouPageInfo (

    val isInProgress : Boolean,

    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
