/*
 * Loads an organizer's current and past events page by page and flattens them into one list of
 * typed display rows. Each successful doFetch appends the new page to the accumulated
 * publishEvents and expiredEvents lists, rebuilds nowItems from all of them, and advances the
 * cursors in checker, so state carries from one call to the next on the same instance. Past events
 * are grouped under year headers, and within each year the first event of each day is marked to
 * show its date. The returned hasMore tells the caller whether another doFetch with the stored
 * cursors can return more.
 */
package app.organizer

import app.account2.ResourceFetcher
import app.remote2.OrganizerService
import com.syletro.core.model.EventCard
import com.syletro.core.model.NowEventEmpty
import com.syletro.core.model.NowEventItem
import com.syletro.core.model.NowEventTitle
import com.syletro.core.model.OldEventItem
import com.syletro.core.model.OldEventTitle
import com.syletro.core.model.OldEventYearItem
import com.syletro.core.model.OrgModel
import com.syletro.core.model.Resource
import app.base.AppHelpers
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

class OrgEventsLoader(private val api: OrganizerService) :
    ResourceFetcher<String, ListResult>() {

    /**
     * Rows handed back to the caller; cleared and rebuilt on every successful call, and the
     * returned ListResult holds this same instance.
     */
    private val nowItems = arrayListOf<OrgModel>()

    /**
     * Current events from every successful call so far, in arrival order; never cleared, so each
     * page adds to it.
     */
    private val publishEvents = arrayListOf<EventCard>()
    /**
     * Past events from every call so far; their isShowDate flags are recomputed over the whole
     * list on each call.
     */
    private val expiredEvents = arrayListOf<EventCard>()

    private val checker: LoadMoreState

    /**
     * Starts with empty cursors and false flags, so the first request sends empty cursors for both
     * lists.
     */
    init {
        checker = LoadMoreState(
            nowCompareId = "",
            pastCompareId = "",
            nowHasMore = false,
            pastHasMore = false
        )
    }

    /**
     * Requests the next page with the stored cursors; a 302 status maps to an ORG_NOT_EXIST error,
     * a failed status is logged and gives an error with an empty message, and a null response also
     * gives an error.
     */
    override suspend fun doFetch(orgId: String): Resource<ListResult> {
        val result = api.fetchOrganizerEvents(orgId, checker.nowCompareId, checker.pastCompareId)
        if (result != null) {
            if (result.statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                return Resource.Error(null, "ORG_NOT_EXIST")
            } else if (result.isSuccess) {
                nowItems.clear()

                publishEvents.addAll(result.publishEvents)
                // Current-events cursor is the eventIdNumber of the last accumulated event, or
                // empty when none have arrived yet.
                val eventNumber = publishEvents.lastOrNull()?.eventIdNumber ?: ""

                nowItems.add(OrgModel(NowEventTitle, null))

                // The current section always starts with a title row, followed by one placeholder
                // row when there are no current events.
                if (publishEvents.isEmpty()) {
                    nowItems.add(OrgModel(NowEventEmpty, null))
                } else {
                    nowItems.addAll(publishEvents.map {
                        OrgModel(NowEventItem, it)
                    })
                }
                checker.nowCompareId = eventNumber

                expiredEvents.addAll(result.expiredEvents)

                // Same cursor rule for past events; the past section and its title are added only
                // when at least one past event exists.
                val pastNumber = expiredEvents.lastOrNull()?.eventIdNumber ?: ""
                if (expiredEvents.isEmpty().not()) {
                    nowItems.add(OrgModel(OldEventTitle, null))


                    val organizerList = arrayListOf<OrgModel>()
                    // A linked map keeps years in the order their first event appears in
                    // expiredEvents, so headers follow the server's ordering.
                    val dataMap = linkedMapOf<String, ArrayList<EventCard>>()
                    for (item in expiredEvents) {
                        val startTime = item.startDateTime
                        // Accepts either a T or a space between date and time, read as UTC; a
                        // value matching neither pattern makes parse throw ParseException out of
                        // doFetch.
                        val date: Date = if (startTime.contains("T")) {
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }.parse(startTime)
                        } else {
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }.parse(startTime)
                        }
                        // GregorianCalendar uses the default time zone, so the year is local:
                        // 2023-12-31T23:30:00 UTC falls under 2024 in a zone an hour or more ahead
                        // of UTC.
                        val calendar = GregorianCalendar()
                        calendar.time = date
                        // The key is the year alone, such as "2023"; each key later gets one
                        // header row.
                        val month = "${calendar.get(Calendar.YEAR)}"
                        var list = dataMap[month]
                        if (list == null) {
                            list = arrayListOf()
                            dataMap[month] = list
                        }
                        list.add(item)
                    }
                    dataMap.forEach { map ->

                        organizerList.add(
                            OrgModel(
                                OldEventYearItem(
                                    map.key
                                ),
                                null
                            )
                        )
                        val data = map.value

                        // Groups this year's events by day so the date is shown once per day.
                        val groupedDataMap = linkedMapOf<String, ArrayList<EventCard>>()
                        for (item in data) {
                            val startTime = item.startDateTime
                            val date: Date = if (startTime.contains("T")) {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
                                    timeZone = TimeZone.getTimeZone("UTC")
                                }.parse(startTime)
                            } else {
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
                                    timeZone = TimeZone.getTimeZone("UTC")
                                }.parse(startTime)
                            }
                            val calendar = GregorianCalendar()
                            calendar.time = date
                            // Calendar.MONTH is zero-based, so January 5 gives "0/5"; the key only
                            // groups events and is never displayed.
                            val date2 = "${calendar.get(Calendar.MONTH)}/${calendar.get(Calendar.DAY_OF_MONTH)}"
                            var list = groupedDataMap[date2]
                            if (list == null) {
                                list = arrayListOf()
                                groupedDataMap[date2] = list
                            }
                            list.add(item)
                        }
                        // Only the first event of each day shows its date
                        groupedDataMap.forEach { item ->
                            item.value.forEach { event ->
                                event.isShowDate = false
                            }
                            // A group exists only after an event was added to it, so first()
                            // always finds one; the event earliest in list order, not in time,
                            // shows the date.
                            item.value.first().isShowDate = true
                        }


                        // Adds one row per event of this year directly after its year header, in
                        // list order.
                        val itemList =
                            data.map {
                                organizerList.add(
                                    OrgModel(
                                        OldEventItem,
                                        it
                                    )
                                )
                            }
                    }
                    nowItems.addAll(organizerList)
                }
                checker.pastCompareId = pastNumber
                // With no events of either kind, the list is reset to just the title and the empty
                // placeholder.
                if (publishEvents.isEmpty() && expiredEvents.isEmpty()) {
                    nowItems.clear()
                    nowItems.add(OrgModel(NowEventTitle, null))
                    nowItems.add(OrgModel(NowEventEmpty, null))
                }
                checker.nowHasMore = result.hasMoreForPublish
                checker.pastHasMore = result.hasMoreForExpired

                // Clear the compare id of the list that is not paged next
                if (!checker.nowHasMore || !checker.pastHasMore) {
                    // Only current having more clears the past cursor; only past having more
                    // clears the current cursor; neither having more clears nothing.
                    if (checker.nowHasMore) {
                        checker.pastCompareId = ""
                    }
                    if (checker.pastHasMore) {
                        checker.nowCompareId = ""
                    }
                } else {
                    // Both having more clears the past cursor, so the next request pages the
                    // current list with an empty past cursor.
                    checker.pastCompareId = ""
                }
                // hasMore is true only when a list has more and still holds a non-empty cursor, so
                // a cursor cleared above counts as nothing left for that list.
                return Resource.Success(
                    ListResult(
                        list = nowItems,
                        hasMore = ((checker.nowHasMore && checker.nowCompareId.isNotEmpty()) || (checker.pastHasMore && checker.pastCompareId.isNotEmpty()))
                    )
                )
            } else {
                AppHelpers.logFailedStatus(result.statusCode)
                return Resource.Error(null, "")
            }
        } else {
            return Resource.error(null, "")
        }

    }
}
