/*
 * Response carrying a string result plus the shared success flag and status code.
 */
package com.syletro.core.model

data class UploadUserImageResponse(
    val resultData: String,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
