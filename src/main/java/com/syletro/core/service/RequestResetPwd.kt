/*
 * Bundles an auth id number with a new password as one immutable value compared by content.
 */
package com.syletro.core.service

data class RequestResetPwd(
    val authIdNumber: String,
    val newPwd: String
)
