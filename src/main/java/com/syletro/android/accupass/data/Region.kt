/*
 * Describes a labelled region with its areas; only CityList can be reassigned after construction.
 */
package com.syletro.android.accupass.data

data class Region(
    val Label:String,
    val HasSubArea:Boolean,
    val AreaList: List<Area>,
    var CityList:List<City>,
)
