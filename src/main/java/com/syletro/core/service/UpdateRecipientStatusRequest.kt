/*
 * Reports a status for a push log entry, whose ID may be null.
 */
package com.syletro.core.service

data class UpdateRecipientStatusRequest(
    val AppType: Int = 1,
    val PushLogId: String?,
    val Status: Int,
)
