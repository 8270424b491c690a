/*
 * Data class taking two required non-null strings, OrderID then CompareID in positional order.
 */
package com.syletro.core.service

data class RequestGetOrderTicketList(
    val OrderID: String,
    val CompareID: String
)
