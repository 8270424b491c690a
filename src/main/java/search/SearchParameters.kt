/*
 * Immutable query for an event search by location, distance and date range.
 */
package search

data class SearchParameters(
        val latitude: Float,
        val longitude: Float,
        val startDate: String,
        val endDate: String,
        val distance: Float,
) {
    /**
     * Replaces only the data-class text; equality still uses all five fields.
     */
    override fun toString(): String {
        return "Parameters(lan=$latitude, lng=$longitude, sd=$startDate, ed=$endDate, distance=$distance)"
    }
}
