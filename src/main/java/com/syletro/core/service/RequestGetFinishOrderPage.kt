/*
 * Data class with a nullable PastOrderCompareID that must be passed, while NotSetIsRead defaults
 * to false.
 */
package com.syletro.core.service

data class RequestGetFinishOrderPage(
    val PastOrderCompareID: String?,
    val NotSetIsRead: Boolean = false
)
