/*
 * Holds a device code, a list of hot keywords and an optional search keyword.
 */
package com.syletro.core.model

data class OldKeyWord(

    val device: Int,

    val hotKeywords: List<String>,

    val searchKeyword: String?
)
