/*
 * Holds a device Int, hot keywords and a nullable search keyword.
 */
package com.syletro.android.accupass.data

data class OldKeyWord(
    val device: Int,
    val hotKeywords: List<String>,
    val searchKeyword: String?
)
