/*
 * Immutable channel record with a key, a label, and integer status and type codes.
 */
package com.syletro.android.accupass.data

data class Channel(
    val Key: String,
    val Label: String,
    val Status: Int,
    val Type: Int
)
