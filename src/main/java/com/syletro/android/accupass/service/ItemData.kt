/*
 * Immutable flat record for one item: dates stay strings, the time zone is a Double, and nothing
 * is validated.
 */
package com.syletro.android.accupass.service

data class ItemData(
    val type: Int,
    val EndDateTime: String,
    val ID: String,
    val IsFollow: Boolean,
    val Name: String,
    val PageView: Int,
    val PhotoUrl: String,
    val StartDateTime: String,
    val TimeZone: Double
)
