package com.syletro.eventmap

import android.os.Looper
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.After
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.syletro.eventmap.maps.metersPerPixel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.Store

/** The map's load rules (radius in metres, the date filter's window), through MapVM from Koin, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MapVMTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val vm = GlobalContext.get().get<MapVM>()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun event(id: String, lat: Double, startInDays: Long) = Store.Event().apply {
        this.id = id; title = id; this.lat = lat; lng = 121.5
        val start = OffsetDateTime.now(ZoneOffset.UTC).plusDays(startInDays)
        // Ends within its own day, so that late in the evening "near" does not reach into tomorrow.
        startAt = start.toString(); endAt = minOf(start.plusMinutes(30), start.with(java.time.LocalTime.MAX)).toString()
    }

    private fun load(range: Pair<String, String>?): List<String> {
        vm.mutableState.value = vm.mutableState.value.copy(dateRange = range)
        vm.moveCamera(25.0f, 121.5f, 5000f)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!vm.uiState.value.isLoading && vm.uiState.value.halfRadius == 5000f) return vm.uiState.value.allEvents.map { it.data.eventId }
            Thread.sleep(50)
        }
        error("no load")
    }

    @Test
    fun loadsTheEventsAroundThePositionInTheChosenWindow() {
        backend.store().events.addAll(listOf(event("near", 25.01, 0), event("far", 25.5, 0), event("tomorrow", 25.01, 1)))
        assertEquals(listOf("near"), load(null))
        assertEquals(listOf("tomorrow"), load("Tomorrow" to "Tomorrow"))
    }

    @Test
    fun theSearchRadiusIsATenthOfTheScreenWidthInGroundMetresAtTheCamerasLatitudeAndZoom() {
        // 156543.03392 m/px at zoom 0 on the equator, halved per zoom level and by cos(60°).
        val camera = CameraPositionState(CameraPosition(LatLng(60.0, 121.5), 10f, 0f, 0f))
        assertEquals(32 * 156543.03392 / 1024 / 2, metersPerPixel(320f, camera).toDouble(), 0.01)
    }
}
