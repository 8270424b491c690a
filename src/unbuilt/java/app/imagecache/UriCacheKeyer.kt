package app.imagecache

import android.content.res.Configuration
import android.net.Uri
import app.request.RequestContext

internal class UriCacheKeyer : KeyGenerator {

    override fun generateKey(data: Any, context: RequestContext): String {
        val key = data as Uri
        // Only android.resource URIs get the night-mode bits, so day and night lookups of one
        // resource get separate keys.
        return if (key.scheme == "android.resource") {
            // Include the night mode bits of the current ui mode in the key.
            "$key-${context.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            key.toString()
        }
    }
}
