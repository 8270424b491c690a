/*
 * Data class with a required BlockType, while callers may omit Date and take its default.
 */
package com.syletro.core.service

data class RequestFullScreenADList(
    val BlockType: String,
    val Date: String = ""
)
