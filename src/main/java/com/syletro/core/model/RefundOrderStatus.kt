/*
 * Lists refund order states, each carrying a fixed integer value from 1 to 4.
 */
package com.syletro.core.model

enum class RefundOrderStatus(val value: Int) {
    Processing(1),
    Transfering(2),
    Completed(3),
    Cancelled(4)
}
