/*
 * Exercises CitySelectionActivity, a Compose list opened with a PARAMS bundle of parallel label
 * and key lists, by finding rows in the Compose semantics tree and invoking their click actions
 * directly. The tests check the result it sets: a tapped city finishes with RESULT_OK and its
 * index as POSITION, region headers have no click, the map row sets GOTO_MAP, and a missing bundle
 * finishes with RESULT_CANCELED.
 */
package com.syletro.android.accupass.page.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CitySelectionActivityTest {

    /** The map row's Lottie loops forever: frames run only as the test moves the clock. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** The intent the home shell opens the picker with: labels and keys, an empty key heads a region. */
    private fun open(params: Bundle?) = Robolectric.buildActivity(
        CitySelectionActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CitySelectionActivity::class.java).apply { params?.let { putExtra("PARAMS", it) } }
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Searches merged semantics nodes, so a clickable row carries its children's text; returns
     * false when no node has both the label and an OnClick action, which is how a header is shown
     * to be unpickable.
     */
    private fun CitySelectionActivity.tap(label: String): Boolean {
        val root = binding.composeView.getChildAt(0) as RootForTest
        val row = root.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: return false
        // The action is called directly, with no touch event sent.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        return true
    }

    /**
     * Labels and keys line up by index; the empty keys at 0 and 3 mark "North" and "South" as
     * region headers.
     */
    private val cities = Bundle().apply {
        putStringArrayList("CITY_LIST", arrayListOf("North", "Taipei", "Keelung", "South", "Tainan"))
        putStringArrayList("CITY_LIST_KEY", arrayListOf("", "Taipei", "Keelung", "", "Tainan"))
    }

    @Test
    fun aTappedCityGoesBackAsThePositionTheShellReads() {
        val activity = open(cities)

        assertTrue(activity.tap("Tainan"))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // 4 is Tainan's index in the full list, headers included, not its place among cities
        // alone.
        assertEquals(4, shadowOf(activity).resultIntent.getIntExtra("POSITION", -1))
    }

    @Test
    fun regionHeadersCannotBePickedAndTheMapRowAsksForTheMap() {
        val activity = open(cities)

        // A header has no click action, so tap finds nothing and the picker stays open.
        assertFalse(activity.tap("South"))
        assertFalse(activity.isFinishing)

        // The map row is found by its string resource label.
        assertTrue(activity.tap(activity.getString(com.syletro.strings.R.string.goto_map)))
        // The GOTO_MAP flag is read from the result intent.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("GOTO_MAP", false))
    }

    @Test
    fun withoutParamsThePickerClosesWithoutAResult() {
        val activity = open(null)

        // Without PARAMS the activity finishes on its own and never sets RESULT_OK.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
