package com.syletro.like

import android.content.Intent
import androidx.lifecycle.viewmodel.compose.ComposeLambda
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.R as CommonR
import com.syletro.like.collectionevent.CollectionEventFragment
import com.syletro.like.collectionevent.CollectionEventFragmentTask
import com.syletro.like.collectionwall.CollectionWallFragment
import com.syletro.login.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import page.params.HomePageParams

/** The likes tab of the home shell: the follow wall and the saved events, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LikeFragmentTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun theLikesTabShowsTheWallAndTheSavedEventsAndTheWallsHeartRemovesASavedEvent() {
        val store = standIn.backend.store()
        GlobalContext.get().get<SessionHeaders>().webToken = store.issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val params = HomePageParams(null, null, null, null, null, null, null, null, null, false, 1023)
        val activity = Robolectric.buildActivity(UserBrowserActivity::class.java,
            Intent(app, UserBrowserActivity::class.java).putExtra("PARAMS", params)).setup().get()
        // Selecting the likes item is what puts the likes fragment into the shell's frame.
        activity.binding.navigation.selectedItemId = CommonR.id.navigation_like
        lateinit var pages: List<androidx.fragment.app.Fragment>
        // Waits until the likes fragment exists and holds exactly two child pages.
        StandIn.waitFor {
            pages = (activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as? LikeFragment)?.childFragmentManager?.fragments.orEmpty()
            pages.size == 2
        }
        val wall = pages.filterIsInstance<CollectionWallFragment>().single()
        val saved = pages.filterIsInstance<CollectionEventFragment>().single()
        // Both pages must finish their first load before their lists are compared.
        StandIn.waitFor { wall.viewModel.uiState.value.isInit && saved.viewModel.uiState.value.isInit }

        // the wall: upcoming events of the organizers u1 follows (o1, o2), newest published first
        assertEquals(listOf("e1004", "e1005", "e1002", "e1001"), wall.viewModel.uiState.value.list.map { it.event.id })
        // Of the wall's events, only e1001 starts out liked.
        assertEquals(listOf(false, false, false, true), wall.viewModel.uiState.value.list.map { it.event.isLike })
        assertEquals(listOf("e1001", "e1003"), saved.viewModel.uiState.value.list.map { it.eventIdNumber })

        // the heart on e1001 is tapped: the row turns hollow at once, the stand-in hears of it after the debounce
        ComposeLambda(wall, 4)("e1001", false)
        assertFalse(wall.viewModel.uiState.value.list.last().event.isLike)
        StandIn.waitFor { "e1001" !in store.favouritesOf("u1") }
        // Runs the saved page's task to completion, after the store has dropped e1001, so the
        // reload sees the change.
        runBlocking { CollectionEventFragmentTask(saved)() }
        StandIn.waitFor { saved.viewModel.uiState.value.list.size == 1 }
        assertEquals("e1003", saved.viewModel.uiState.value.list.single().eventIdNumber)
    }
}
