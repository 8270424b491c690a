/*
 * Describes a banner by its event ID, image, redirect URL and integer type.
 */
package com.syletro.android.accupass.data

data class DataBanner(
        val EventID: String,
        val PhotoUrl: String,
        val RedirectUrl: String,
        val Type: Int
)
