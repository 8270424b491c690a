/*
 * Immutable record for one advertisement: its photo, redirect target and tracking data.
 */
package com.syletro.android.accupass.data

data class AdItem(
    val IdNumber: String,
    val Date: String,
    val PhotoUrl: String,
    val AppRedirectPageType: String,
    val RedirectValue: String,
    val UtmData: UtmData
)
