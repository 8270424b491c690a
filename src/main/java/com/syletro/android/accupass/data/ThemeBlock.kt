/*
 * Groups a list of ThemeItem entries under one title and description.
 */
package com.syletro.android.accupass.data

data class ThemeBlock(
    val Title: String,
    val Description: String,
    val DataList: List<ThemeItem>
)
