package com.syletro.android.accupass.page.member.mgm

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.syletro.android.accupass.R
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.login.LoginActivity
import com.syletro.login.StandIn
import core.AppGlobals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.Backend
import java.time.Duration

/** The older redeem-code page as the older shell opens it (startMGMActivity with a code), redeeming at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MGMActivityTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    init {
        // App started the older service before this test's backend existed: start it again on it.
        AccuAPIService.init()
        // Cleared by the launcher; older screens start the app over while it is set.
        AppGlobals.launchFlag = false
    }

    @After
    fun stop() {
        AccuAPIService.WEB_TOKEN = ""
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Opens the page with the given code, as the given user of the older service (null: logged out). */
    private fun open(userId: String?, code: String): MGMActivity {
        AccuAPIService.WEB_TOKEN = userId?.let { backend.store().issueToken(it) } ?: ""
        val shell = Robolectric.buildActivity(Activity::class.java).setup().get()
        MGMActivity.startMGMActivity(shell, 0, code)
        val activity = Robolectric.buildActivity(MGMActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MGMActivity.redeem() = findViewById<View>(R.id.btnSure).performClick()

    private fun usedBy(code: String) = backend.store().redeemCodes.first { it.code == code }.usedBy

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the button's text measured as drawn
    fun aValidCodeGivesItsRewardAndTheRecordListShowsIt() {
        val activity = open("u1", "WELCOME100")
        assertEquals("Redeem", activity.findViewById<TextView>(R.id.btnSure).text.toString())
        assertEquals("Coupon code", activity.findViewById<EditText>(R.id.edCoupon).hint?.toString())
        // the form stands off the screen's edge, and its button is a finger's height
        val sure = activity.findViewById<View>(R.id.btnSure)
        waitUntil { sure.height > 0 }
        assertTrue(activity.findViewById<View>(R.id.edCoupon).left > 0 && sure.height >= 40 * sure.resources.displayMetrics.density)
        activity.redeem()

        var dialog: MGMResultDialogFragment? = null
        waitUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag(MGMResultDialogFragment.TAG) as MGMResultDialogFragment?
            dialog?.view != null
        }
        val shown = dialog!!.requireView()
        assertEquals("Welcome gift", shown.findViewById<TextView>(R.id.tvName).text.toString())
        val rewards = shown.findViewById<LinearLayout>(R.id.listMGMResult)
        assertEquals("Networking, 30 days", (rewards.getChildAt(0) as TextView).text.toString())
        assertTrue("u1" in usedBy("WELCOME100"))

        // The dialog has its own ground (its window is transparent) and its one action says where it goes.
        assertNotNull(shown.background)
        val action = ArrayList<View>().also { shown.findViewById<View>(R.id.lyOnCheck).findViewsWithText(it, "History", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, action.size)
        // Confirming moves to the record list, where the new reward heads the list, marked new.
        StandIn.touch(action.single())
        waitUntil { activity.findViewById<ViewPager>(R.id.viewPager).currentItem == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.rvMGM)
        waitUntil { list.childCount == 1 }
        assertEquals("Networking, 30 days", list.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.icRed).visibility)
    }

    @Test
    fun usedUnknownAndEndedCodesShowTheirErrors() {
        val activity = open("u2", "")
        val field = activity.findViewById<EditText>(R.id.edCoupon)
        val error = activity.findViewById<TextView>(R.id.tvErrorCode)
        for ((code, message) in listOf(
            "WELCOME100" to "This code is already used.",
            "NOPE-123" to "No such code.",
            "SUMMER2023" to "Redeem code expired.",
        )) {
            field.setText(code)
            activity.redeem()
            waitUntil { error.text.toString() == message }
        }
        assertFalse("u2" in usedBy("SUMMER2023"))
    }

    @Test
    fun aLoggedOutUserIsSentToLoginFirst() {
        val activity = open(null, "WELCOME100")
        activity.redeem()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf("u2"), usedBy("WELCOME100"))
    }
}
