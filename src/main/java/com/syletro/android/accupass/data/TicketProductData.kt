/*
 * Pairs a product's ID and name with its spec list and a count.
 */
package com.syletro.android.accupass.data

data class TicketProductData(
    val ProductID: String,
    val ProductName: String,
    val SpecList: List<ProductSpecData>,
    val Count: Int
)
