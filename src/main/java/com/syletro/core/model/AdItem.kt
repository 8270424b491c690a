/*
 * Holds an item's photo, redirect page type and value, plus UtmData.
 */
package com.syletro.core.model

data class AdItem(
    val idNumber: String,
    val date: String,
    val photoUrl: String,
    val appRedirectPageType: String,
    val redirectValue: String,
    val utmData: UtmData
)
