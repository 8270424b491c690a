/*
 * Holds one titled group of GridItem entries along with an Int Sort value.
 */
package com.syletro.android.accupass.data

data class GridBlock(
    val Title: String,
    val Description: String,
    val Sort: Int,
    val DataList: List<GridItem>
)
