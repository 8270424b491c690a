/*
 * Carries the auth ID number from a verify-code reply, plus the base success flag and status code.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class ResponseVerifyCode (
    val authIdNumber : String,
    override val isSuccess: Boolean, override val statusCode: Int
) :BaseResponse()
