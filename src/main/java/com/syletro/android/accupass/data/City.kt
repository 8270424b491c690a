/*
 * A keyed, labeled city option whose DefaultSeleted flag stays mutable.
 */
package com.syletro.android.accupass.data

data class City(
        var DefaultSeleted: Boolean,
        val Key: String,
        val Label: String,
        val Type: Int
)
