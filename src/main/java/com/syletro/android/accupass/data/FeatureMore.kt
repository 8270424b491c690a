/*
 * Holds one list of Data entries with HasMore, IsSuccess and StatusCode fields.
 */
package com.syletro.android.accupass.data

data class FeatureMore (
    val DataList: List<Data>,
    val HasMore: Boolean,
    val IsSuccess: Boolean,
    val StatusCode: Int
)
