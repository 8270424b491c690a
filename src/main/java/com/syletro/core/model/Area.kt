/*
 * Groups a list of City values under one label string.
 */
package com.syletro.core.model

data class Area(
    val cityList: List<City>,
    val label: String
)
