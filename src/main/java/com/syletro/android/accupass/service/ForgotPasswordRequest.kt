/*
 * Wraps a single account string, and the data class gives it value equality and copy.
 */
package com.syletro.android.accupass.service

data class ForgotPasswordRequest(
    val Account: String
)
