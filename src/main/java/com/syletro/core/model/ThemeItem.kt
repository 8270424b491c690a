/*
 * Describes one entry with a photo URL, an Int type and a redirect URL.
 */
package com.syletro.core.model

data class ThemeItem(
    val id: String,
    val title: String,
    val description: String,
    val photoUrl: String,
    val type: Int,
    val redirectUrl: String
)
