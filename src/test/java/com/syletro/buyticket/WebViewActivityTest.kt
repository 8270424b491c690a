/*
 * Opens WebViewActivity on a fixed url and checks that it loads that url, sets the session's web
 * token as a cookie for it and ends the user agent with the app tag. It also checks that the close
 * button finishes the activity.
 */
package com.syletro.buyticket

import android.content.Intent
import android.webkit.CookieManager
import org.robolectric.RuntimeEnvironment
import app.session2.SessionHeaders
import com.syletro.login.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val url = "https://www.events.example/about"

    private fun open(): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensThePageWithTheSignedInUsersCookie() {
        // The token goes into the Koin-held SessionHeaders before the activity is built, since the
        // cookie is expected to be set when the page loads.
        GlobalContext.get().get<SessionHeaders>().webToken = "web-token-1"

        val activity = open()

        assertEquals(url, shadowOf(activity.binding.webview).lastLoadedUrl)
        // Compared for equality, so the token cookie must be the only cookie stored for that url.
        assertEquals("Cookie__UserInfo_=web-token-1", CookieManager.getInstance().getCookie(url))
        assertTrue(activity.binding.webview.settings.userAgentString.endsWith("; Example_APP"))
    }

    @Test
    fun theCloseButtonLeavesThePage() {
        val activity = open()

        StandIn.touch(activity.binding.ivClose)

        assertTrue(activity.isFinishing)
    }
}
