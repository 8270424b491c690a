/*
 * Pairs an account string with a code string in an immutable data class.
 */
package com.syletro.core.service

data class RequestVerifyCode(
    val account: String,
    val code: String
)
