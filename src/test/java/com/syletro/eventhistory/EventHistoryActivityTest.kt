package com.syletro.eventhistory

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.page.member.MemberFragment
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.R as CommonR
import com.syletro.event.EventActivity
import com.syletro.strings.R as StringsR
import org.robolectric.RuntimeEnvironment
import page.params.EventPageParams
import page.params.HomePageParams
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localdata.room.EventRecord
import app.localdata.room.HistoryEventDao
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend

/** The browsing history: the events whose pages were opened, newest first. */
@RunWith(RobolectricTestRunner::class)
class EventHistoryActivityTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /** The empty state's Lottie loops forever: frames run only as the test moves the clock. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    private fun SemanticsNode.texts() = all(this).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Robolectric draws nothing, and Compose measures and places what changed after the first layout
     * in the draw pass: the list that arrives from Room is composed but never placed (so no row is
     * composed) unless the test lays the root out (measureAndLayoutForTest), as Compose's own test rule does.
     */
    private fun ComposeView.shown(): SemanticsNode {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val root = getChildAt(0) as RootForTest
        repeat(20) { root.measureAndLayoutForTest(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        return root.semanticsOwner.unmergedRootSemanticsNode
    }

    /** Taps the innermost clickable that holds [text]. */
    private fun ComposeView.tap(text: String) =
        all(shown()).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }.config[SemanticsActions.OnClick].action!!()

    @Test
    fun theMeTabsHistoryAllListsTheOpenedEventsNewestFirstAndARowOpensItsPage() {
        // What the event page's cache writes when an event opens (app.account.EventCacheUseCase).
        val dao = GlobalContext.get().get<HistoryEventDao>()
        kotlin.concurrent.thread {
            dao.upsertEvent(EventRecord("e1002", "Kotlin Meetup Taipei", "", "2030-05-20T19:00:00+08:00", "2030-05-20T21:00:00+08:00", "Offline", "Taipei", 8.0, 1000))
            dao.upsertEvent(EventRecord("e1001", "Summer Jazz Night", "", "2030-07-04T19:00:00+08:00", "2030-07-04T22:30:00+08:00", "Offline", "Taipei", 8.0, 2000))
        }.join()

        // A signed-in member opens the Me tab and taps its history's "All".
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val shell = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)).setup().get()
        shell.binding.navigation.findViewById<View>(CommonR.id.navigation_profile).performClick()
        repeat(100) { if (shell.supportFragmentManager.findFragmentById(R.id.frame_layout) !is MemberFragment) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) } }
        val me = shell.supportFragmentManager.findFragmentById(R.id.frame_layout) as MemberFragment
        me.binding.composeView.tap(app.getString(StringsR.string.all))
        val opened = shadowOf(shell).nextStartedActivity
        assertEquals(EventHistoryActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(EventHistoryActivity::class.java, opened).setup().get()
        val texts = activity.binding.composeView.shown().texts()
        assertEquals(listOf("Summer Jazz Night", "Kotlin Meetup Taipei"), texts.filter { it == "Summer Jazz Night" || it == "Kotlin Meetup Taipei" })
        assertEquals(false, texts.contains(activity.getString(StringsR.string.empty_word_title)))

        // A row opens that event's page.
        activity.binding.composeView.tap("Kotlin Meetup Taipei")
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, page.component!!.className)
        assertEquals("e1002", page.getParcelableExtra<EventPageParams>("PARAMS")!!.eventId)
    }
}
