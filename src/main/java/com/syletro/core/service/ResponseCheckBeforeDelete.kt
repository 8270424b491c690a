/*
 * Holds the result of an account-deletion pre-check: whether deletion is allowed, organizer
 * presence, and a non-null reason list.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class ResponseCheckBeforeDelete(
    val canAccountBeDeleted: Boolean,
    val hasOrganizers: Boolean,
    val accountCanNotDeleteReasonList: List<String>,

    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
