/*
 * Holds mutable, Parcelable filter state: sets of FilterUnit choices for each category, a single
 * sort choice, and custom date range info. The secondary constructor starts with empty sets and
 * default custom date info, and sorts by a unit keyed Relevance. Date type is a single choice,
 * because setDateType clears the set before adding. The custom range is stored or reset only for
 * the Available key.
 */
package app.event.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterModel(
    var eventPlaceType: MutableSet<FilterUnit>,
    var sortBy: FilterUnit,
    var dateType: MutableSet<FilterUnit>,
    var ticketPriceType: MutableSet<FilterUnit>,
    var categoryTypeList: MutableSet<FilterUnit>,
    var cityList: MutableSet<FilterUnit>,
    var cityListMore: MutableSet<FilterUnit>,
    var customDateInfo: CustomDateInfo
) : Parcelable {
    constructor(
        sortBy: FilterUnit = FilterUnit("", "Relevance")
    ) : this(
        mutableSetOf(),
        sortBy,
        mutableSetOf(),
        mutableSetOf(),
        mutableSetOf(),
        mutableSetOf(),
        mutableSetOf(),
        CustomDateInfo()
    )

    fun removeDateType(dateType: FilterUnit) {
        this.dateType.remove(dateType)

        // Only the Available key owns customDateInfo, so removing it resets the range to defaults.
        when (dateType.key) {
            "Available" -> {
                customDateInfo = CustomDateInfo()
            }

            else -> {}
        }
    }

    fun setDateType(dateType: FilterUnit, startTime: String, endTime: String) {
        this.dateType.clear()
        this.dateType.add(dateType)

        when (dateType.key) {
            "Available" -> {
                customDateInfo =
                    CustomDateInfo(dateType.name, startTime, endTime)
            }

            else -> {}
        }
    }
}
