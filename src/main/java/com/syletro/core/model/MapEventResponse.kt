/*
 * Wraps a list of map events as a single response object.
 */
package com.syletro.core.model

data class MapEventResponse(
    val events: List<MapEvent>
)
