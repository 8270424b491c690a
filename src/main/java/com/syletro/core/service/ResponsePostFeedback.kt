/*
 * Read-only old-style response; Gson maps statusCode to the JSON key StatusCode.
 */
package com.syletro.core.service

import com.google.gson.annotations.SerializedName
import com.syletro.core.model.OldBaseResponse

data class ResponsePostFeedback(override val IsSuccess: Boolean, @SerializedName("StatusCode") override val statusCode: Int) : OldBaseResponse()
