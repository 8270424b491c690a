/*
 * Routes an incoming deep-link URI to a screen by its path and shows only an empty layout itself.
 * Paths starting with "/event" open EventActivity, the exact xmas campaign path does nothing, and
 * anything else opens MainActivity. An intent without data does nothing.
 */
package com.syletro.android.accupass

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.syletro.android.accupass.page.event.EventActivity

class ParseDeepLinkActivity : AppCompatActivity() {
    val PRODUCTS_DEEP_LINK = "/event"
    val XMAS_DEEP_LINK = "/campaigns/xmas"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("parseDeepLink", "onCreate");

        val rl = RelativeLayout(this)
        setContentView(rl)

        val intent = intent
        intent.data?.let {
            parseDeepLink(it)
        }
    }

    private fun parseDeepLink(deeplink: Uri){
        // A null path becomes "", which matches neither link and falls through to MainActivity.
        var path = deeplink?.path
        path = if (path != null) path else ""
        // This is a prefix match, so "/event/123" opens event "123" from the last segment, and
        // "/events" also matches.
        if (path.startsWith(PRODUCTS_DEEP_LINK)) {
            Intent(this, EventActivity::class.java).apply {
                putExtra("EVENT_ID", deeplink?.lastPathSegment)
                startActivity(this)
            }
        } else if (XMAS_DEEP_LINK == path) {
            // the xmas campaign link opens nothing
        } else {
            // by default, we just show the launcher.
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }
}
