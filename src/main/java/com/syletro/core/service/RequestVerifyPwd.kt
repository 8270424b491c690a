/*
 * Pairs a password string with an action type string as one immutable value.
 */
package com.syletro.core.service

data class RequestVerifyPwd(
    val pwd: String,
    val usedActionType: String
)
