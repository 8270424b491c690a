/*
 * Pairs a tag's display name with its uri string.
 */
package com.syletro.android.accupass.data

data class EventTag(
    val name: String,
    val uri: String
)
