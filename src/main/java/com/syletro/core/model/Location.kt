package com.syletro.core.model

/** Where an event takes place, as the map shows it. */
data class Location(
    val latitude: Double,
    val longitude: Double
)
