package com.search.search

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import com.google.android.material.chip.Chip
import com.search.search.adapter.SearchAdapter
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.core.model.SearchEventType
import com.syletro.event.EventActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import page.params.HomePageParams
import android.content.Intent
import com.syletro.android.accupass.R
import page.params.EventPageParams
import com.syletro.login.StandIn
import standin.Backend
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Rect
import app.session.OpenAppUseCase
import com.search.search.filter.FilterFragment
import com.syletro.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.datetime.AppPreferences
import com.search.search.adapter.SearchRecordVH
import com.search.search.keyword.KeyWordFragment
import com.syletro.android.accupass.page.channel.FeatureFragment

/** The search tab as the home shell opens it with a keyword, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun SearchFragment.shown(): List<String> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.getSuggestionLiveData().value?.let { it !is com.syletro.core.model.Resource.Loading } == true &&
                !viewModel.initialized) return@repeat
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = binding.resultsRecyclerView.adapter as SearchAdapter
        return adapter.events.filterIsInstance<SearchEventType.NormalSearchEvent>().map { it.searchEvent.eventName }
    }

    @Test
    fun aKeywordFromTheShellIsSearchedTheFilterSheetsChoiceNarrowsItAndAResultOpensItsEventPage() {
        // A link or shortcut hands the shell a keyword; the shell opens its search tab with it.
        val (activity, fragment) = openOnJazz()

        assertEquals(listOf("Summer Jazz Night", "Online Jazz Masterclass"), fragment.shown())
        assertEquals("", activity.pendingKeyword)

        // What the filter sheet hands back on confirm: events in one city only.
        val filter = FilterModel(FilterUnit(fragment.viewModel.keyword, "Relevance")).apply { cityList.add(FilterUnit("Taipei", "Taipei")) }
        fragment.setFragmentResult("FilterFragment", bundleOf("FILTER_MODEL" to filter, "IS_UPDATE_VIEW" to true))
        assertEquals(listOf("Summer Jazz Night"), fragment.shown())
        val chips = fragment.binding.filterChipGroup
        assertEquals(listOf("Taipei"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })

        // Removing the city chip searches again without it.
        (chips.getChildAt(0) as Chip).performCloseIconClick()
        assertEquals(listOf("Summer Jazz Night", "Online Jazz Masterclass"), fragment.shown())

        val list = fragment.binding.resultsRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, started.component!!.className)
        val page = started.getParcelableExtra<EventPageParams>("PARAMS")!!
        assertEquals("e1001", page.eventId)
        // The keyword came through the hot-keyword lookup, so the result is tagged as a search key.
        assertEquals("search_searchkey_jazz", page.utm.substringAfter("utm_medium=").substringBefore("&"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The shell opened with the keyword "jazz", on its search tab. */
    private fun openOnJazz(): Pair<UserBrowserActivity, SearchFragment> {
        val params = HomePageParams("jazz", null, null, null, null, null, null, null, null, false)
        val activity = Robolectric.buildActivity(UserBrowserActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserBrowserActivity::class.java).putExtra("PARAMS", params)).setup().get()
        idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as SearchFragment
    }

    private fun FilterFragment.chip(group: android.view.ViewGroup, text: String) =
        (0 until group.childCount).map { group.getChildAt(it) as Chip }.first { it.text == text }

    private fun pickDate(year: Int, month: Int, day: Int) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun theFilterButtonsSheetSendsItsSortDateRangeTypeAndCityToTheSearch() {
        // The launch's open-app call gives the session the regions and cities the sheet offers.
        assertTrue(runBlocking { GlobalContext.get().get<OpenAppUseCase>().fetchResource() } is Resource.Success)
        val (activity, fragment) = openOnJazz()
        assertEquals(listOf("Summer Jazz Night", "Online Jazz Masterclass"), fragment.shown())

        /** Scrolls the sheet until [view] is in sight above its Confirm bar, then touches it. */
        fun touchInSheet(view: View) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            StandIn.touch(view)
        }
        fun openSheet(): FilterFragment {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the button's debounce
            fragment.binding.vFilterClick.performClick(); idle()
            return activity.supportFragmentManager.findFragmentByTag("FilterFragment") as FilterFragment
        }
        // Sort by date, from the sort sheet.
        var sheet = openSheet()
        sheet.binding.clSort.performClick(); idle()
        StandIn.touch((ShadowDialog.getLatestDialog() as SearchSortBottomSheet).binding.sortContainer.getChildAt(1)); idle()
        assertEquals("Date", sheet.binding.tvSortSelected.text.toString())
        StandIn.touch(sheet.binding.tvConfirm)
        assertEquals(listOf("Online Jazz Masterclass", "Summer Jazz Night"), fragment.shown())

        // A custom range from the two date pickers (start, then end), checked as the date chip.
        sheet = openSheet()
        assertEquals("Date", sheet.binding.tvSortSelected.text.toString())
        touchInSheet(sheet.binding.tvCustomDate)
        pickDate(2030, 6, 1); pickDate(2030, 6, 31)
        (sheet.binding.cgEventCustomDate.getChildAt(0) as Chip).performClick(); idle()
        StandIn.touch(sheet.binding.tvConfirm)
        assertEquals(listOf("Summer Jazz Night"), fragment.shown())

        // Online events only, without the range.
        sheet = openSheet()
        touchInSheet(sheet.binding.tvEventDateReset)
        sheet.chip(sheet.binding.cgEventType, "Online event").performClick(); idle()
        StandIn.touch(sheet.binding.tvConfirm)
        assertEquals(listOf("Online Jazz Masterclass"), fragment.shown())
        // Offline events in Taichung: none.
        sheet = openSheet()
        sheet.chip(sheet.binding.cgEventType, "Online event").performClick()
        sheet.chip(sheet.binding.cgEventType, "Offline event").performClick()
        sheet.chip(sheet.binding.clTaiwan.cgCity, "Taichung").performClick(); idle()
        StandIn.touch(sheet.binding.tvConfirm)
        fragment.shown() // nothing matches: the no-result header shows above the recommended events
        assertEquals(false, (fragment.binding.resultsRecyclerView.adapter as SearchAdapter).hasResults)
        // the header's image above "No events found" shows a picture, not a blank box
        val header = fragment.binding.resultsRecyclerView.findViewHolderForAdapterPosition(0) as com.search.search.adapter.SearchEventEmptyVH
        assertTrue(header.binding.ivNoEvent.isShown && header.binding.ivNoEvent.drawable != null)
        val chips = fragment.binding.filterChipGroup
        assertEquals(listOf("Offline event", "Date", "Taichung"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })

        // A category leaves the Location section and its chosen city; Reset all unchecks the categories too.
        sheet = openSheet()
        StandIn.waitFor { sheet.binding.cgEventCategory.childCount > 0 }
        touchInSheet(sheet.chip(sheet.binding.cgEventCategory, "Music"))
        assertTrue(sheet.binding.clTaiwan.root.isShown && sheet.chip(sheet.binding.clTaiwan.cgCity, "Taichung").isChecked)
        touchInSheet(sheet.binding.tvAllReset)
        assertEquals(false, sheet.chip(sheet.binding.cgEventCategory, "Music").isChecked)
    }

    @Test
    fun theSearchFieldsSheetListsTheWordsSearchedBeforeAndTheHotWordsAndDeletesAStoredWord() {
        val (activity, fragment) = openOnJazz()
        fragment.shown()

        // A tap on the search field opens the keyword sheet.
        fun openSheet(): KeyWordFragment {
            val t = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                fragment.binding.etSearch.dispatchTouchEvent(MotionEvent.obtain(t, t, it, 10f, 10f, 0))
            }
            idle()
            return activity.supportFragmentManager.findFragmentByTag("KeyWordFragment") as KeyWordFragment
        }
        fun KeyWordFragment.records() = (0 until binding.rvSearchRecord.childCount)
            .map { (binding.rvSearchRecord.getChildViewHolder(binding.rvSearchRecord.getChildAt(it)) as SearchRecordVH).binding }
        var sheet = openSheet()
        assertEquals(listOf("jazz"), sheet.records().map { it.tvSearch.text.toString() })
        val hot = (0 until sheet.binding.cgHotSearch.childCount).map { sheet.binding.cgHotSearch.getChildAt(it) as Chip }
        assertEquals(listOf("jazz", "marathon", "kotlin"), hot.map { it.text.toString() })

        // A hot word searches it and closes the sheet; next time it heads the words searched before.
        hot[1].performClick(); idle()
        fragment.shown()
        assertEquals("marathon", fragment.viewModel.keywordLiveData.value.value!!.keyword)
        sheet = openSheet()
        assertEquals(listOf("marathon", "jazz"), sheet.records().map { it.tvSearch.text.toString() })

        // A word's delete takes it off the sheet and off the stored words.
        sheet.records()[1].ivDelete.performClick()
        repeat(20) { idle(); Thread.sleep(20) } // the list's diff runs off the main thread
        assertEquals(listOf("marathon"), sheet.records().map { it.tvSearch.text.toString() })
        assertEquals(listOf("marathon"), GlobalContext.get().get<AppPreferences>().searchRecords)
    }

    @Test
    fun leavingTheTabWhileASearchAnswersPostIsStillQueuedOpensTheEventsTab() {
        val (activity, fragment) = openOnJazz()
        fragment.shown()
        // A new search; the main thread's tasks run one at a time until its answer is in (history is set
        // in the task that posts it), so the answer's post is still queued when the Events tab is chosen.
        val main = shadowOf(Looper.getMainLooper())
        val before = fragment.viewModel.history
        fragment.viewModel.setSearchKeyword("marathon")
        while (fragment.viewModel.history === before) if (main.isIdle) Thread.sleep(10) else main.runOneTask()
        activity.binding.navigation.selectedItemId = R.id.navigation_recommend
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout) is FeatureFragment)
    }

    @Test
    fun aNewSearchThatFailsTakesItsLoadingViewDown() {
        val (_, fragment) = openOnJazz()
        fragment.shown()
        backend.stop() // the network is gone
        fragment.viewModel.setSearchKeyword("marathon")
        StandIn.waitFor { fragment.viewModel.getSuggestionLiveData().value is Resource.Error }
        idle()
        assertEquals(View.GONE, fragment.binding.vLoading.root.visibility)
    }
}
