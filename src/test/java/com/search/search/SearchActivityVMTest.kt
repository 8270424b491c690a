/*
 * Drives SearchActivityVM from Koin against a local Backend on a free port, recording every
 * SearchModel that combinedResult emits. The filter and keyword tests check how the user's choices
 * become a SearchModel. The paging and fallback tests run a model through LoadSearchEvents and
 * read the shown events from the suggestion LiveData. Because results arrive through LiveData, the
 * main looper is idled before each check, and awaitResult waits out follow-up loads.
 */
package com.search.search

import android.os.Looper
import app.event.filter.CustomDateInfo
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import com.syletro.core.model.Resource
import com.syletro.core.model.SearchEventListVo
import com.syletro.core.model.SearchEventType
import com.syletro.core.model.SearchModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.Store

/** The search tab's rules, through its view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityVMTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val vm = GlobalContext.get().get<SearchActivityVM>().apply { keyword = "Relevance" }
    private val searches = mutableListOf<SearchModel>()

    init {
        // observeForever needs no lifecycle owner, so every emission from the start of the test
        // lands in searches.
        vm.combinedResult.observeForever { searches += it }
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets a follow-up load that the view model launched finish. */
    private fun awaitResult() {
        // Up to 100 rounds at 50 ms, about 5 seconds, returning as soon as the value is no longer
        // Loading.
        repeat(100) {
            idle()
            if (vm.getSuggestionLiveData().value !is Resource.Loading) return
            Thread.sleep(50)
        }
    }

    private fun shown(): List<String> {
        idle()
        // The cast throws if the latest value is not a Success, which fails the test.
        val result = vm.getSuggestionLiveData().value as Resource.Success<SearchEventListVo>
        // Only NormalSearchEvent rows count; other row types in the list are skipped.
        return result.data!!.list.filterIsInstance<SearchEventType.NormalSearchEvent>().map { it.searchEvent.eventName }
    }

    /** What SearchFragment's combined observer does with each new search. */
    private fun search(model: SearchModel) = runBlocking { LoadSearchEvents(vm, model)() }

    @Test
    fun theFilterSheetsChoicesBecomeTheSearchAndTheStandInAppliesThem() {
        // The keyword is set before the filter is posted, and it carries into the combined model.
        vm.sourceLiveData.value = SearchModel(keyword = "jazz")
        idle()
        val filter = FilterModel(FilterUnit("Date", "StartTime")).apply {
            eventPlaceType.add(FilterUnit("Offline event", "Offline"))
            ticketPriceType.add(FilterUnit("Paid", "Charge"))
            categoryTypeList.add(FilterUnit("Music", "music"))
            cityList.add(FilterUnit("Taipei", "Taipei"))
            customDateInfo = CustomDateInfo("2030", "2030-01-01", "2030-12-31")
        }
        vm.postResult(filter, true)
        idle()

        val model = searches.last()
        // The second field of each FilterUnit is the value that goes into the model.
        assertEquals(listOf("Offline"), model.simpleEventPlaceTypeList)
        assertEquals("StartTime", model.sortBy)
        assertEquals("Charge", model.ticketPriceType)
        assertEquals(listOf("music"), model.categoryTypeList)
        assertEquals(listOf("Taipei"), model.cityLocationList)
        assertEquals("jazz", model.keyword)
        search(model)
        // Only one Backend event matches all of these filters.
        assertEquals(listOf("Summer Jazz Night"), shown())
    }

    @Test
    fun bothPlaceTypesOrBothPricesMeanNoFilterAndAKeywordIsCutAt30() {
        vm.sourceLiveData.value = SearchModel()
        idle()
        // Choosing both place types and both prices counts as choosing none: an empty place list
        // and None for price.
        vm.postResult(FilterModel(FilterUnit("Relevance", "Relevance")).apply {
            eventPlaceType.addAll(listOf(FilterUnit("Online event", "Online"), FilterUnit("Offline event", "Offline")))
            ticketPriceType.addAll(listOf(FilterUnit("Free", "Free"), FilterUnit("Paid", "Charge")))
        }, true)
        idle()
        assertEquals(emptyList<String>(), searches.last().simpleEventPlaceTypeList)
        assertEquals("None", searches.last().ticketPriceType)

        // A 40-character keyword is cut to 30 characters, and the page index goes back to 0.
        SearchActivityVM.postSearchKeyword(vm, "a".repeat(40))
        idle()
        assertEquals(30, searches.last().keyword.length)
        assertEquals(0, vm.pageIndex)
    }

    @Test
    fun pagesFollowEachOtherUntilTheTotalIsShown() {
        // Twelve events, p0 to p11, on consecutive days, so StartTime order follows their numbers.
        repeat(12) { i ->
            backend.store().events.add(Store.Event().apply {
                id = "p$i"; title = "Paging Workshop $i"; startAt = "2031-01-${10 + i}T10:00:00+08:00"
                endAt = "2031-01-${10 + i}T12:00:00+08:00"; city = "Taipei"; categoryKey = "tech"
            })
        }
        val model = SearchModel(keyword = "paging workshop", sortBy = "StartTime")

        search(model)
        // The first load shows 10 of the 12 events, sets totalCount to 12 and moves pageIndex to
        // 1.
        assertEquals((0..9).map { "Paging Workshop $it" }, shown())
        assertEquals(12, vm.totalCount)
        assertEquals(1, vm.pageIndex)

        // The second load appends the remaining 2 events, and pageIndex stays at 1.
        search(model)
        assertEquals((0..11).map { "Paging Workshop $it" }, shown())
        assertEquals(1, vm.pageIndex)
        // Once every event is shown, history holds at least totalCount entries.
        assertTrue(vm.history.size >= vm.totalCount)
    }

    @Test
    fun noResultFallsBackToTheRankingAndAnUnreachableBackendIsAnError() {
        // A keyword with no match makes the view model load the ranking instead, which awaitResult
        // waits for.
        search(SearchModel(keyword = "no such thing"))
        awaitResult()
        val ranking = shown()
        assertTrue(ranking.isNotEmpty())
        assertEquals("Taipei City Marathon", ranking.first())

        // With the Backend stopped the request fails, so the value becomes an Error and
        // initialized is false.
        backend.stop()
        search(SearchModel(keyword = "jazz"))
        awaitResult()
        assertTrue(vm.getSuggestionLiveData().value is Resource.Error)
        assertEquals(false, vm.initialized)
    }
}
