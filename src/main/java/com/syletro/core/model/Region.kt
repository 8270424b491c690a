/*
 * Groups a region label and sub-area flag with its areas and cities; only cityList can be
 * reassigned.
 */
package com.syletro.core.model

data class Region(
    val label: String,
    val hasSubArea : Boolean,
    val areaList: List<Area>,
    var cityList : List<City>,
)
