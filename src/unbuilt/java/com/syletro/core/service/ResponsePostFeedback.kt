package com.syletro.core.service

import com.syletro.core.model.OldBaseResponse

/**
 * Same shape as ResponseBaseOld but read-only: no setters, values fixed at construction.
 */
data class ResponsePostFeedback(private val IsSuccess: Boolean, private val StatusCode: Int) : OldBaseResponse(){
    override fun getIsSuccess(): Boolean {
        return IsSuccess
    }

    override fun getStatusCode(): Int {
        return StatusCode
    }
}
