/*
 * Holds PastOrderCompareID; NotSetIsRead defaults to false when a caller omits it.
 */
package com.syletro.android.accupass.service

data class RequestGetFinishOrderPage(
        val PastOrderCompareID: String,
        val NotSetIsRead: Boolean = false
)
