/*
 * Data class with one nullable string and no default, so callers must pass it, even as null.
 */
package com.syletro.core.service

data class RequestGetCancelledOrderPage(
    val RefundOrderCompareID: String?
)
