/*
 * Pairs a creation date-time string with a Double time-zone value, and neither is checked.
 */
package com.syletro.android.accupass.service

data class GetUTActionTokenRequest(
    val CreateDateTime: String,
    val TimeZone: Double
)
