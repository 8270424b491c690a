/*
 * Groups a labelled area with the list of cities it contains.
 */
package com.syletro.android.accupass.data

data class Area(
    val CityList: List<City>,
    val Label: String
)
