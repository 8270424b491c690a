/*
 * Mutable old-style response with a success flag and a status code.
 */
package com.syletro.core.service

import com.google.gson.annotations.SerializedName
import com.syletro.core.model.OldBaseResponse

/**
 * Gson maps statusCode to the JSON key StatusCode.
 */
data class ResponseBaseOld(override var IsSuccess: Boolean, @SerializedName("StatusCode") override var statusCode: Int) : OldBaseResponse()
