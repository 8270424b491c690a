/*
 * Holds the outcome of an account-deletion request, with the same organizer flag and reason list
 * as the pre-check.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class ResponseDeleteAccount(
    val isDeleteAccountFinish: Boolean,
    val hasOrganizers: Boolean,
    val accountCanNotDeleteReasonList: List<String>,

    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
