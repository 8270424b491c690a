/*
 * Holds a titled, described list of Data entries with HasMore and IsRecommend flags.
 */
package com.syletro.android.accupass.data

data class FeaturedEvent(
    val DataList: List<Data>,
    val Description: String,
    val HasMore: Boolean,
    val IsRecommend: Boolean,
    val Title: String
)
