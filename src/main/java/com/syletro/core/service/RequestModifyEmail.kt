/*
 * Immutable request value that pairs an authIdNumber with the new email string.
 */
package com.syletro.core.service

data class RequestModifyEmail(

    val authIdNumber: String,
    val newEmail: String
)
