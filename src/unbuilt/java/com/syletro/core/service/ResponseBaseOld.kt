package com.syletro.core.service

import com.syletro.core.model.OldBaseResponse

/**
 * Unlike ResponseBase, success is read through getIsSuccess; both fields remain mutable through
 * the setters.
 */
data class ResponseBaseOld(private var IsSuccess: Boolean, private var StatusCode: Int) : OldBaseResponse() {
    override fun getIsSuccess(): Boolean {
        return IsSuccess
    }

    override fun getStatusCode(): Int {
        return StatusCode
    }

    fun setIsSuccess(isSuccess: Boolean) {
        IsSuccess = isSuccess
    }

    fun setStatusCode(statusCode: Int) {
        StatusCode = statusCode
    }
}
