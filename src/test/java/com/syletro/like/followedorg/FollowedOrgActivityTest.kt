/*
 * Opens FollowedOrgActivity the way the member tab does, with the From extra set to My, and checks
 * its view model's state against a local Backend whose store the tests read and change. After the
 * first page lists the followed organizers, FollowedOrgStateAction is invoked directly with a
 * Compose state holder and an index. Index 0 with a row's id and shown status sends the follow
 * change, and index 1 with a Boolean flag pulls to refresh. The second test opens without a token
 * and checks the state that a failed first load leaves.
 */
package com.syletro.like.followedorg

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.session2.SessionHeaders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Backend

/** The followed organizers screen as the member tab opens it, against the backend stand-in's store. */
@RunWith(RobolectricTestRunner::class)
class FollowedOrgActivityTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun open(user: String?): FollowedOrgActivity {
        // The token must be in SessionHeaders before setup, which takes the activity through
        // create, start and resume.
        if (user != null) GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken(user)
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(FollowedOrgActivity::class.java,
            Intent(app, FollowedOrgActivity::class.java).putExtra("From", "My")).setup().get()
    }

    /**
     * Up to 300 idle rounds with 20 ms sleeps, returning quietly if until never holds.
     */
    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun followedOrganizersAreListedAndUnfollowReachesTheStoreThenRefreshDropsIt() {
        val activity = open("u1")
        val state = { activity.viewModel.uiStateFlow.value }
        settle { state().isInit }
        assertEquals(listOf("o1", "o2"), state().list.map { it.id })
        // The counts come from the store: o1 shows 2 followers and o2 shows 1.
        assertEquals(listOf(2, 1), state().list.map { it.followCount })
        assertTrue(state().list.all { it.isFollow })

        // confirming the dialog sends the opposite of the status the row showed
        FollowedOrgStateAction(activity, mutableStateOf("o2" to true), 0).invoke()
        // The row showed o2 as followed, so the action unfollows it. settle waits for o2 to leave
        // the store's follow set.
        settle { "o2" !in backend.store().followsOf("u1") }
        assertEquals(setOf("o1"), backend.store().followsOf("u1"))
        // The row stays listed with its status flipped and its count lowered from 1 to 0 until a
        // refresh.
        assertEquals(false to 0, state().list.single { it.id == "o2" }.let { it.isFollow to it.followCount })

        // pull to refresh reloads from the first page and replaces the list
        val flag = mutableStateOf(false)
        FollowedOrgStateAction(activity, flag, 1).invoke()
        // The refresh action sets the flag at once, before any reply arrives.
        assertTrue(flag.value)
        settle { state().list.size == 1 && !state().isReloadLoading }
        assertEquals(listOf("o1"), state().list.map { it.id })
        // The single organizer still followed fits on the first page, so no further page is
        // offered.
        assertFalse(activity.viewModel.hasMore)
    }

    @Test
    fun aFailedLoadEndsLoadingWithAnEmptyListAndTheNextLoadAsksTheSamePage() {
        // Without a token the first page request does not succeed. The list stays empty, loading
        // is off and page is still 1, so the next load asks for page 1 again.
        val activity = open(null)
        settle { activity.viewModel.uiStateFlow.value.isInit }
        val state = activity.viewModel.uiStateFlow.value
        assertTrue(state.list.isEmpty())
        assertFalse(state.isLoading)
        assertEquals(1, activity.viewModel.page)
    }
}
