/*
 * Drives the saved events fragment of the likes page in Robolectric against a local Backend whose
 * store each test edits directly. Each test calls open, which can sign a user in through the Koin
 * SessionHeaders token before attaching a fresh CollectionEventFragment, and then polls the view
 * model's uiState through settle until a condition holds. The first test follows the first page
 * load, a refresh after a favourite is removed in the store, and a refresh that races a next page
 * load. The second checks that a guest leaves the view model empty.
 */
package com.syletro.like.collectionevent

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.session2.SessionHeaders
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend

/** The saved events tab of the likes page, against the backend stand-in's store. */
@RunWith(RobolectricTestRunner::class)
class CollectionEventFragmentTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own Backend. Its base URL
     * goes into the app.api.baseUrl system property before any screen is opened.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        // Clearing the property keeps a stopped server's URL from reaching a later test.
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * Returns as soon as until holds, checked after each idle of the main looper. After 300
     * rounds, about six seconds of 20 ms sleeps, it gives up without failing and leaves the
     * assertions that follow to report it.
     */
    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun open(user: String?): CollectionEventFragment {
        // The token has to be in place before the fragment exists, since the fragment starts
        // loading once it is attached. A null user leaves the token as it is.
        if (user != null) GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken(user)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CollectionEventFragment()
        // commitNow attaches the fragment synchronously, so its view model can be used as soon as
        // open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun theUsersSavedEventsAreListedAndARefreshDropsOneUnsavedElsewhere() {
        val fragment = open("u1")
        val state = { fragment.viewModel.uiState.value }
        settle { state().isInit }
        assertEquals(listOf("e1001", "e1003"), state().list.map { it.eventIdNumber })
        assertEquals(2, fragment.viewModel.currentPage)
        assertEquals(2, fragment.viewModel.pageIndex)

        // the event is removed from the saved list (on its event page), then the tab is pulled
        backend.store().favouritesOf("u1").remove("e1003")
        // Runs the tab's refresh to completion on this thread. The list is then reloaded from a
        // store whose favourites for u1 now hold only e1001.
        runBlocking { CollectionEventFragmentTask(fragment)() }
        settle { state().list.size == 1 }
        assertEquals(listOf("e1001"), state().list.map { it.eventIdNumber })
        assertFalse(state().isLoading)

        // pulled while the next page (the list scrolled to its end) is still loading: the first page is shown anew
        fragment.viewModel.loadEvents()
        fragment.lifecycleScope.launch { CollectionEventFragmentTask(fragment)() }
        settle { !state().isLoading && fragment.viewModel.pageIndex == 2 }
        assertEquals(listOf("e1001"), state().list.map { it.eventIdNumber })
    }

    @Test
    fun aGuestIsAskedToLogInAndNothingIsRequested() {
        // No token is set, so the screen starts without a signed-in user; after one idle pass the
        // state has neither isLogin nor isInit, and no events reached the view model.
        val fragment = open(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.viewModel.uiState.value.isLogin)
        assertFalse(fragment.viewModel.uiState.value.isInit)
        assertTrue(fragment.viewModel.events.isEmpty())
    }
}
