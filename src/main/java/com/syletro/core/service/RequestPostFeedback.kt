/*
 * Immutable feedback request with an integer Type and six string fields, all required.
 */
package com.syletro.core.service

data class RequestPostFeedback(
    val Type: Int,
    val Description: String,
    val Email: String,
    val Network: String,
    val SoftwareVersion: String,
    val Carrier: String,
    val ModelNumber: String
)
