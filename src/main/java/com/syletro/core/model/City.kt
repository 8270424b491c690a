/*
 * A selectable city whose defaultSeleted flag stays mutable after construction.
 */
package com.syletro.core.model

data class City(
    var defaultSeleted: Boolean,
    val key: String, val label: String,
    val type: Int
)
