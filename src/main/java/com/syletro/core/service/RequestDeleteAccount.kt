/*
 * Immutable data class pairing a required account string with a required pwd string.
 */
package com.syletro.core.service

data class RequestDeleteAccount(
    val account:String,
    val pwd:String
)
