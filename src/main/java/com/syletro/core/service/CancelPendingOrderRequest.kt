/*
 * Wraps one OrderID, which is nullable but has no default value.
 */
package com.syletro.core.service

data class CancelPendingOrderRequest(
    val OrderID:String?
)
