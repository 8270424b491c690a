package com.syletro.core.service

import com.syletro.core.model.BaseResponse

/**
 * Fields are private, so Kotlin generates no getters that would clash with the overridden
 * accessors below.
 */
data class ResponseBase(
    private var isSuccess: Boolean,
    private var statusCode: Int
) : BaseResponse() {
    override fun getStatusCode(): Int {
        return statusCode
    }

    override fun isSuccess(): Boolean {
        return isSuccess
    }

    fun setStatusCode(statusCode: Int) {
        this.statusCode = statusCode
    }

    fun setSuccess(success: Boolean) {
        this.isSuccess = success
    }
}
