package com.syletro.login

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.work.Configuration
import androidx.work.WorkManager
import com.facebook.FacebookSdk
import com.syletro.common.NextTextView
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Backend

/**
 * The backend stand-in for one test, with the app pointed at it (app.api.baseUrl); Facebook's SDK
 * and WorkManager initialised as the manifest's providers would on a device.
 */
class StandIn {
    val backend: Backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    init {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("DEPRECATION") if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(app)
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
    }

    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    fun account(login: String) = backend.store().accountByLogin(login)

    companion object {
        /** Runs the main looper (its clock too) until [done] holds; the app's requests finish on other threads. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 15_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }

        /**
         * A finger's tap at the middle of [view] where it is drawn: down and up go to its window's root, which
         * hands them to whatever view is on top at that point, so a view of no size, or one covered, is not hit.
         */
        fun touch(view: View) {
            waitFor { view.isShown && view.width > 0 && view.height > 0 }
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            tapAt(view, at[0] + view.width / 2f, at[1] + view.height / 2f)
        }

        /** The same tap at the middle of a Compose [node] where it is drawn in [view]'s window. */
        fun touch(view: View, node: SemanticsNode) = node.boundsInWindow.center.let { tapAt(view, it.x, it.y) }

        fun tapAt(view: View, x: Float, y: Float) {
            val t = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0))
            }
            waitFor { true }
        }

        /** A tap on the button: its inner text takes it when the screen set it there (setClick). */
        fun NextTextView.tap() {
            val inner = findViewById<View>(com.syletro.common.R.id.tvConfirm)
            (if (inner.hasOnClickListeners()) inner else this).performClick()
        }
    }
}
