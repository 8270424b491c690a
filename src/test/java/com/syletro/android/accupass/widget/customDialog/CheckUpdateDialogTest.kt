/*
 * Shows the update dialog in a host activity that records each listener call, then checks the
 * description text and the negative button's visibility for TYPE 0 and TYPE 1. It also checks
 * which callbacks the buttons fire.
 */
package com.syletro.android.accupass.widget.customDialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syletro.android.accupass.R
import listeners.UpdateListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The update dialog the launch shows after the version check: type 0 recommends, any other requires. */
@RunWith(RobolectricTestRunner::class)
class CheckUpdateDialogTest {

    /**
     * Implements UpdateListener so the dialog's taps land in calls. The theme is set before
     * super.onCreate because AppCompat views need an AppCompat theme.
     */
    class Host : AppCompatActivity(), UpdateListener {
        val calls = mutableListOf<String>()
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun onUpdate() { calls += "update" }
        override fun onLater() { calls += "later" }
    }

    /**
     * The type travels in the TYPE argument. Idling the main looper lets the show transaction run
     * so the dialog's view exists; without it, requireView would throw.
     */
    private fun show(type: Int): Pair<Host, View> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = CheckUpdateDialog().apply { arguments = Bundle().apply { putInt("TYPE", type) } }
        dialog.show(host.supportFragmentManager, "LivePageDialog")
        ShadowLooper.idleMainLooper()
        return host to dialog.requireView()
    }

    @Test
    fun aRecommendedUpgradeOffersLaterAndUpdate() {
        val (host, view) = show(0)
        assertEquals("A new version is available. Update now to get the latest features.", view.findViewById<TextView>(R.id.tvDescription).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvNegative).visibility)

        // Tapping negative and then positive makes the order in calls show that each button maps
        // to its own callback.
        view.findViewById<View>(R.id.tvNegative).performClick()
        view.findViewById<View>(R.id.tvPositive).performClick()

        assertEquals(listOf("later", "update"), host.calls)
    }

    @Test
    fun aRequiredUpgradeOffersOnlyUpdate() {
        val (host, view) = show(1)
        assertEquals("This version is no longer supported. Please update the app to continue.", view.findViewById<TextView>(R.id.tvDescription).text.toString())
        // INVISIBLE, not GONE, is expected, so the hidden button still takes its space in the
        // layout.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.tvNegative).visibility)

        view.findViewById<View>(R.id.tvPositive).performClick()

        assertEquals(listOf("update"), host.calls)
    }
}
