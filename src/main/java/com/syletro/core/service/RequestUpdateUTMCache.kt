/*
 * Holds a target id, page, UTM parameters and UTM token as four immutable strings.
 */
package com.syletro.core.service

data class RequestUpdateUTMCache(
    val targetIdNumber: String,
    val page: String,
    val utmParameters: String,
    val utmToken: String
)
