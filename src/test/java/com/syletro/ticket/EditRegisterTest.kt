/*
 * Builds the registration edit page for a given URL with POSITION 3, then closes it through its JS
 * bridge or its back button and reads what Robolectric recorded: the URL the WebView was asked to
 * load, whether the activity is finishing, and its result code and intent. Only the exact
 * ticket-site URL form is loaded, and only a bridge close with true returns RESULT_OK with the
 * position.
 */
package com.syletro.ticket

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.syletro.login.StandIn
import com.syletro.ticket.editregister.EditRegisterJsBridge
import com.syletro.ticket.editregister.EditRegisterWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The registration edit page that a ticket's edit link opens, and how its page closes it. */
@RunWith(RobolectricTestRunner::class)
class EditRegisterTest {
    /**
     * setup() runs the full lifecycle, so any load decision made at creation is already visible.
     */
    private fun open(url: String): EditRegisterWebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditRegisterWebViewActivity::class.java)
            .putExtra("url", url).putExtra("POSITION", 3)
        return Robolectric.buildActivity(EditRegisterWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun onlyTheTicketSiteLoadsAndASavedEditHandsThePositionBack() {
        val page = open("https://www.ticketsite.example/order/neweflow/ord-101?formId=ot-1011&isWebview=true")
        // The shadow WebView records the last loadUrl call without fetching, so an equal string
        // shows the URL was passed on unchanged, query included.
        assertEquals("https://www.ticketsite.example/order/neweflow/ord-101?formId=ot-1011&isWebview=true",
            shadowOf(page.binding.webView).lastLoadedUrl)
        // The bridge method is called directly, as the page's script would, and the looper is then
        // idled so any posted work runs.
        EditRegisterJsBridge(page).CloseWebview(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The default 0 differs from 3, so a missing extra would fail here.
        assertEquals(3, shadowOf(page).resultIntent.getIntExtra("POSITION", 0))

        // Another host (or an explicit port) is never loaded; closing without a save gives no result.
        val other = open("https://www.ticketsite.example:443/order/1")
        // Same host but with :443 written out: no loadUrl call was recorded at all.
        assertNull(shadowOf(other.binding.webView).lastLoadedUrl)
        EditRegisterJsBridge(other).CloseWebview(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(other.isFinishing)
        // RESULT_CANCELED is an Activity's result code when none was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)

        // The back button closes the page with no result too.
        val back = open("https://www.ticketsite.example/order/1")
        // StandIn.touch taps the back view the way a finger would.
        StandIn.touch(back.binding.ivBack)
        assertTrue(back.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).resultCode)
    }
}
