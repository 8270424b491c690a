/*
 * Holds one grid entry: its name, an Int Type code and three URL-named strings.
 */
package com.syletro.android.accupass.data

data class GridItem(
    val Name: String,
    val Type: Int,
    val IconUrl: String,
    val ShareUrl: String,
    val BgUrl: String
)
