// Stand-in for the synthetic view accessors that the Kotlin Android Extensions plugin (gone in Kotlin 2)
// generated for layout activity_web_chat: each property finds its view in the activity.
package kotlinx.android.synthetic.main.activity_web_chat

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import com.syletro.android.accupass.R

val Activity.webView: WebView get() = findViewById(R.id.webView)
val Activity.pbLoading: ProgressBar get() = findViewById(R.id.pbLoading)
