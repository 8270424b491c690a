/*
 * Searches map events around a given point for the selected date filter and publishes them into
 * the view model's shared state. load first resets the state, turns the filter label into local
 * start and end instants, formats both with their zone offset, and queries the map repository. A
 * success fills the cached events and both visible lists. An error only clears loading and raises
 * the network error flag.
 */
package app.eventmap2

import com.syletro.core.model.Resource
import com.syletro.eventmap.MapVM
import com.google.android.gms.maps.model.LatLng
import eventmap.ui.EventItem
import eventmap.ui.MapEventData
import eventmap.ui.MapEventUiState
import search.SearchParameters
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.update

class MapEventsLoader(
    private val viewModel: MapVM,
    private val latitude: Float,
    private val longitude: Float,
    private val radius: Float
) {
    suspend fun load() {
        // Start from a fresh state, keeping the current position and the selected date range
        viewModel.mutableState.update {
            // The positional arguments build a default state. The copy then marks loading and
            // carries over the current coordinates and date range, so earlier events and error
            // flags are cleared before the request.
            MapEventUiState(
                false, false, false, false, false, emptyList(), emptyList(), null, null, false, false,
                null, null, 0.0f, null, false, null, 1, false, false
            ).copy(
                isLoading = true,
                currentLongitude = viewModel.mutableState.value.currentLongitude,
                currentLatitude = viewModel.mutableState.value.currentLatitude,
                dateRange = viewModel.uiState.value.dateRange
            )
        }
        
        val dateRange = viewModel.uiState.value.dateRange
        // With no date range selected the filter falls back to Today. Any label not matched below
        // throws IllegalArgumentException before a request is made.
        val timeFilter = dateRange?.second ?: "Today"

        // 計算日期範圍
        val timeZone = TimeZone.getDefault()
        // All three start at the current instant. calendar only supplies the day of week,
        // startCalendar is moved to the range start, and endCalendar is copied from it and then
        // advanced.
        val calendar = Calendar.getInstance(timeZone)
        val startCalendar = Calendar.getInstance(timeZone)
        val endCalendar = Calendar.getInstance(timeZone)

        when (timeFilter) {
            "Today" -> {
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.SECOND, 0)
                startCalendar.set(Calendar.MILLISECOND, 0)
                // The end becomes the midnight one day after the start.
                endCalendar.time = startCalendar.time
                endCalendar.add(Calendar.DATE, 1)
            }
            "Tomorrow" -> {
                startCalendar.add(Calendar.DATE, 1)
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.SECOND, 0)
                startCalendar.set(Calendar.MILLISECOND, 0)
                endCalendar.time = startCalendar.time
                endCalendar.add(Calendar.DATE, 1)
            }
            "ThisWeek" -> {
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // Calendar numbers SUNDAY as 1 and MONDAY as 2, so this is the number of days back
                // to Monday: Wednesday (4) gives 2 and Sunday gives 6. The range runs seven days
                // from that Monday.
                val startOffset = when (dayOfWeek) {
                    Calendar.SUNDAY -> 6
                    else -> dayOfWeek - 2
                }
                startCalendar.add(Calendar.DATE, -startOffset)
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.SECOND, 0)
                startCalendar.set(Calendar.MILLISECOND, 0)
                endCalendar.time = startCalendar.time
                endCalendar.add(Calendar.DATE, 7)
            }
            "NextWeek" -> {
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // This gives the days until the next Monday, always 1 to 7: Sunday (1) gives 14 %
                // 7 + 1 = 1, Saturday (7) gives 2, and Monday (2) gives 7.
                val daysToAdd = (15 - dayOfWeek) % 7 + 1
                startCalendar.add(Calendar.DATE, daysToAdd)
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.SECOND, 0)
                startCalendar.set(Calendar.MILLISECOND, 0)
                endCalendar.time = startCalendar.time
                endCalendar.add(Calendar.DATE, 7)
            }
            "ThisWeekEnd" -> {
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // This gives the days until Saturday, 0 to 6: Saturday (7) gives 0, so today
                // counts, while Sunday (1) gives 13 % 7 = 6, the following Saturday. The range
                // spans two days.
                val daysToAdd = (14 - dayOfWeek) % 7
                startCalendar.add(Calendar.DATE, daysToAdd)
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.SECOND, 0)
                startCalendar.set(Calendar.MILLISECOND, 0)
                endCalendar.time = startCalendar.time
                endCalendar.add(Calendar.DATE, 2)
            }
            "NextWeekend" -> {
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                // This is the same Saturday offset plus seven, so it always lands 7 to 13 days
                // ahead.
                val daysToAdd = ((14 - dayOfWeek) % 7) + 7
                startCalendar.add(Calendar.DATE, daysToAdd)
                startCalendar.set(Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(Calendar.MINUTE, 0)
                startCalendar.set(Calendar.SECOND, 0)
                startCalendar.set(Calendar.MILLISECOND, 0)
                endCalendar.time = startCalendar.time
                endCalendar.add(Calendar.DATE, 2)
            }
            else -> throw IllegalArgumentException("未知的選項: $timeFilter")
        }

        // 轉換為SearchParameters需要的格式
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        // The formatter uses the same zone as the calendars, so the XXX offset matches the
        // midnights computed above.
        dateFormat.timeZone = timeZone

        val startDate = dateFormat.format(startCalendar.time)
        val endDate = dateFormat.format(endCalendar.time)

        // 創建SearchParameters
        val searchParameters = SearchParameters(
            latitude = latitude,
            longitude = longitude,
            distance = radius / 1000,
            startDate = startDate,
            endDate = endDate
        )

        // The repository gets the radius divided by 1000, so 5000 becomes 5.0, while the state
        // keeps the unscaled radius as halfRadius. Results other than Error or Success leave
        // isLoading true.
        when (val result = viewModel.mapRepository.searchEvents(searchParameters)) {
            is Resource.Error -> {
                // The requested coordinates and radius are still stored, and the event lists stay
                // empty from the reset above.
                viewModel.mutableState.update { it.copy(isLoading = false, hasNetworkError = true, currentLongitude = longitude, currentLatitude = latitude, halfRadius = radius) }
            }
            is Resource.Success -> {
                // Null data yields an empty list, so isEmtpy becomes true. Coordinates are widened
                // to Double for LatLng.
                val events = result.data?.map { mapEvent ->
                    EventItem(
                        MapEventData(
                            eventId = mapEvent.eventId,
                            eventName = mapEvent.eventName,
                            cover = mapEvent.cover,
                            markerState = LatLng(mapEvent.latitude.toDouble(), mapEvent.longitude.toDouble()),
                            startDateTime = mapEvent.startDateTime,
                            endDateTime = mapEvent.endDateTime,
                            timezone = mapEvent.timezone
                        )
                    )
                } ?: emptyList()

                // The same list backs the cache, allEvents and eventOnList.
                viewModel.cachedEvents = events
                viewModel.mutableState.update { it.copy(
                    isLoading = false,
                    hasNetworkError = false,
                    currentLongitude = longitude,
                    currentLatitude = latitude,
                    halfRadius = radius,
                    allEvents = events,
                    eventOnList = events,
                    isEmtpy = events.isEmpty()
                )}
            }
            else -> {}
        }
    }
}
