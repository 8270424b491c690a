/*
 * Maps an English city name to its CityMapping, or Undefined when none matches.
 */
package app.event.filter

import com.syletro.common.CityMapping

object CityMappingFinder {
    fun findCityMapping(english: String): CityMapping {
        return CityMapping.values().find { it.english == english } ?: CityMapping.Undefined
    }
}
