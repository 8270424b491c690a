/*
 * Adds a version string and upgrade flag to BaseResponse; its statusCode override is a var, so it
 * can be reassigned.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class VerifyVersion(
    val currentAppVersion: String,
    val recommendedUpgrade: Boolean,
    override val isSuccess: Boolean,
    override var statusCode: Int
) : BaseResponse()
