package com.syletro.eventhistory

import android.os.Looper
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

    /**
     * Robolectric draws nothing, and Compose measures and places what changed after the first layout
     * in the draw pass: the list that arrives from Room is composed but never placed (so no row is
     * composed) unless the test lays the root out (measureAndLayoutForTest), as Compose's own test rule does.
     */
    private fun EventHistoryActivity.texts(): List<String> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val root = binding.composeView.getChildAt(0) as RootForTest
        repeat(20) { root.measureAndLayoutForTest(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun theOpenedEventsAreListedNewestFirst() {
        // What the event page's cache writes when an event opens (app.account.EventCacheUseCase).
        val dao = GlobalContext.get().get<HistoryEventDao>()
        kotlin.concurrent.thread {
            dao.upsertEvent(EventRecord("e1002", "Kotlin Meetup Taipei", "", "2030-05-20T19:00:00+08:00", "2030-05-20T21:00:00+08:00", "Offline", "Taipei", 8.0, 1000))
            dao.upsertEvent(EventRecord("e1001", "Summer Jazz Night", "", "2030-07-04T19:00:00+08:00", "2030-07-04T22:30:00+08:00", "Offline", "Taipei", 8.0, 2000))
        }.join()

        val activity = Robolectric.buildActivity(EventHistoryActivity::class.java).setup().get()
        val texts = activity.texts()
        assertEquals(listOf("Summer Jazz Night", "Kotlin Meetup Taipei"), texts.filter { it == "Summer Jazz Night" || it == "Kotlin Meetup Taipei" })
        assertEquals(false, texts.contains(activity.getString(com.syletro.strings.R.string.empty_word_title)))
    }
}
