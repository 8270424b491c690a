/*
 * Groups an identified, titled list of Data entries. Because DataList is declared first, it is
 * component1 when destructuring.
 */
package com.syletro.android.accupass.data

data class Highlight(
    val DataList: List<Data>,
    val Description: String,
    val ID: String,
    val Title: String
)
