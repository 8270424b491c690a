/*
 * Pairs an account string with a send type string in an immutable data class.
 */
package com.syletro.core.service

data class RequestSendVerifyCode(
    val account: String,
    val sendType: String
)
