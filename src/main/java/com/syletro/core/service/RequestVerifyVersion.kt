/*
 * Wraps a single token string in an immutable data class.
 */
package com.syletro.core.service

data class RequestVerifyVersion(
    val Token: String
)
