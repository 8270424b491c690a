/*
 * Holds a block with a title and a description, plus a list of Data entries.
 */
package com.syletro.android.accupass.data

data class TopTenBlock(
    val Description: String,
    val Title: String,
    val DataList: List<Data>
)
