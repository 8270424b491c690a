package com.syletro.eventhistory

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localdata.room.EventRecord
import app.localdata.room.HistoryEventDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventHistoryActivityTest {

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }

    private fun nodes(view: ComposeView): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        walk((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun texts(view: ComposeView) =
        nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(view: ComposeView, match: (SemanticsNode) -> Boolean) {
        nodes(view).first { match(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun record(id: String, name: String, at: Long) =
        EventRecord(id, name, "", "2030-07-04T19:00:00+08:00", "2030-07-04T22:30:00+08:00", "Offline", "Taipei", 8.0, at)

    @Test
    fun historyListsOpenedEventsNewestFirstAndClearsThem() {
        val dao = GlobalContext.get().get<HistoryEventDao>()
        dao.upsertEvent(record("e1001", "Summer Jazz Night", 1_000))
        dao.upsertEvent(record("e1002", "Night Market Tour", 2_000))

        val activity = Robolectric.buildActivity(EventHistoryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EventHistoryActivity::class.java)).setup().get()
        idle()
        val view = activity.binding.composeView
        val shown = texts(view)
        assertTrue(shown.indexOf("Night Market Tour") in 0 until shown.indexOf("Summer Jazz Night"))

        click(view) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("more") == true }
        click(view) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(com.syletro.strings.R.string.clear_all_history) } == true }
        assertEquals(emptyList<String>(), texts(view).filter { it == "Summer Jazz Night" || it == "Night Market Tour" })
    }
}
