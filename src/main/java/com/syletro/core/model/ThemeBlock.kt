/*
 * Groups a list of ThemeItem entries under one title and description.
 */
package com.syletro.core.model

data class ThemeBlock(
    val title: String,
    val description: String,
    val dataList: List<ThemeItem>
)
