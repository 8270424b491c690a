/*
 * Queues the action to run later on the main thread's looper.
 */
package app.eventmap

import android.os.Handler
import android.os.Looper

class MainThreadPoster(
    private val action: () -> Unit
) {
    fun run() {
        Handler(Looper.getMainLooper()).post(androidx.compose.ui.a_2(action, 1))
    }
}
