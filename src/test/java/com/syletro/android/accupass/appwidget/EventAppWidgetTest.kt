package com.syletro.android.accupass.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Looper
import app.localdata.room.RankEventDao
import com.syletro.android.accupass.R
import com.syletro.android.accupass.appwidget.event.EventAppWidget
import com.syletro.login.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Backend

/** The ranked-event widget placed on the home screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventAppWidgetTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    @Test
    fun showsARankedEventThatOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Placing the widget runs onUpdate: the ranking is fetched into Room and a banner drawn.
        val id = widgets.createWidget(EventAppWidget::class.java, R.layout.widget_event_base)
        waitForRefresh()
        val ranked = rankedIds()
        assertTrue(ranked.size >= 3)

        // The banner opens the app on one of the ranked events (the top slot of the small layout).
        widgets.getViewFor(id).findViewById<android.view.View>(R.id.ivBanner).performClick()
        val model = shadowOf(app).nextStartedActivity.getSerializableExtra("BaseWidgetModel") as RankEventWidgetModel
        assertTrue(model.eventId in ranked)
        assertEquals("top", model.place)

        // On a home screen, a finger on its refresh button broadcasts the update action: with no stored ranking it
        // fetches it again.
        db.execSQL("DELETE FROM RankEvent")
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(widgets.getViewFor(id))
        StandIn.touch(widgets.getViewFor(id).findViewById(R.id.ivRefresh))
        waitForRefresh()
        assertEquals(ranked.toSet(), rankedIds().toSet())
    }

    private val db get() = GlobalContext.get().get<RankEventDao>().db.openHelper.writableDatabase

    private fun rankedIds() = db.query("SELECT eventId FROM RankEvent").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    private fun waitForRefresh() {
        val end = System.currentTimeMillis() + 15_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (EventAppWidget.isUpdating && System.currentTimeMillis() < end)
    }
}
