/*
 * Checks SubscriptionActivity under both values of AppGlobals.launchFlag. With the flag cleared,
 * the page opens, the application's billingClientLifecycle holds an empty purchases list,
 * text_view1 stays empty, and a purchase click leaves BillingViewModel's buyEvent null. With the
 * flag set, the page starts MainActivity and finishes itself. Each test sets the flag itself,
 * because it is a process-wide global that an earlier test may have left either way.
 */
package com.syletro.android.accupass.page.social

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.syletro.android.accupass.App
import com.syletro.android.accupass.R
import com.syletro.android.accupass.main.MainActivity
import com.syletro.android.accupass.page.subscription.BillingViewModel
import core.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older subscription page on Play billing's stand-in: the account owns nothing and nothing can be bought. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    @Test
    fun billingAnswersUnpaidAndNoPurchaseFlowStarts() {
        // Cleared first: with the flag set, this screen restarts the app instead of showing
        // itself, as the second test shows.
        AppGlobals.launchFlag = false
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), (activity.application as App).billingClientLifecycle.purchases.value)
        assertEquals("", activity.findViewById<TextView>(R.id.text_view1).text.toString())

        activity.findViewById<View>(R.id.button_purchase).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // ViewModelProvider(activity) returns the instance scoped to this activity, the one the
        // button's click would have set a buy event on.
        assertNull(ViewModelProvider(activity)[BillingViewModel::class.java].buyEvent.value)
    }

    @Test
    fun anOlderScreenOpenedBeforeTheLauncherStartsTheAppOver() {
        AppGlobals.launchFlag = true
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
