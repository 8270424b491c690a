/*
 * Checks two view helpers under Robolectric: the debounced click listener, timed with
 * Robolectric's shadow system clock, and the helper that hides a view while keeping its layout
 * space.
 */
package app.ui.util

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import util.setDebouncedClickListener

@RunWith(RobolectricTestRunner::class)
class ViewHelperTest {

    @Test
    fun debouncedClickDropsASecondClickWithinTheWindow() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setDebouncedClickListener { clicks++ }

        // Both clicks happen at the same clock time, so the second one falls inside the window.
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        ShadowSystemClock.advanceBy(Duration.ofMillis(499))
        view.performClick()
        assertEquals(1, clicks)

        // At 500 ms after the first click the window has passed, while 499 ms still blocked, so
        // the window is 500 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun visibleOrInvisibleKeepsTheSpace() {
        val view = View(RuntimeEnvironment.getApplication())
        ViewHelper.setVisibleOrInvisible(view, false)
        assertEquals(View.INVISIBLE, view.visibility)
        ViewHelper.setVisibleOrInvisible(view, true)
        assertEquals(View.VISIBLE, view.visibility)
    }
}
