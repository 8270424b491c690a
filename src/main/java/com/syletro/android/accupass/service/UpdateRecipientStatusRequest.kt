/*
 * Reports a status for one push log entry; AppType defaults to 1 when omitted.
 */
package com.syletro.android.accupass.service

data class UpdateRecipientStatusRequest(
    val AppType: Int = 1,
    val PushLogId: String,
    val Status: Int
)
