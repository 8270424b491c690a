/*
 * Wraps a single token string; it extends no BaseResponse and has no status fields.
 */
package com.syletro.core.service

data class ResponseGetUTToken(
    val UtToken: String
)
