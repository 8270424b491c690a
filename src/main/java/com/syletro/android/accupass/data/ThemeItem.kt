/*
 * Holds one theme entry: ID, title, description, photo URL, type code and redirect URL.
 */
package com.syletro.android.accupass.data

data class ThemeItem(
    val ID: String,
    val Title: String,
    val Description: String,
    val PhotoUrl: String,
    val Type: Int,
    val RedirectUrl: String
)
